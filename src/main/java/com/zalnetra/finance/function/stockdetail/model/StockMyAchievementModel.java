/*
 * Holds one achievement record and, when none is set, returns a new empty AchieveMapModel.Achieve
 * that is not stored in the field.
 */
package com.zalnetra.finance.function.stockdetail.model;

import com.zalnetra.finance.my.model.AchieveMapModel;

public class StockMyAchievementModel {
    private AchieveMapModel.Achieve AchieveMap;

    public AchieveMapModel.Achieve getAchieveMap() {
        return AchieveMap == null? new AchieveMapModel.Achieve():AchieveMap;
    }

    public void setAchieveMap(AchieveMapModel.Achieve achieveMap) {
        AchieveMap = achieveMap;
    }
}
