/*
 * Shows up to five analysis cards, using five cell views declared in the layout. bindUI collects
 * the cells into a list in display order. setAnalyzes then copies the isStockDetail flag into each
 * cell and gives one model to each cell that has one, hiding the cells that do not.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;

import java.util.ArrayList;
import java.util.List;

public class HomepageAnalyzeSection extends LinearLayout {
    /**
     * Holds the five cells in display order so that setAnalyzes can reach them by index.
     */
    private List<HomepageAnalyzeCell> cells;
    private HomepageAnalyzeCell analyzeCell1, analyzeCell2, analyzeCell3, analyzeCell4, analyzeCell5;
    private List<AnalyzeList.Analyze> analyzes;
    public boolean isStockDetail = false;

    public HomepageAnalyzeSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_analyzesection, this);
        bindUI();
    }

    public void bindUI() {
        cells = new ArrayList<HomepageAnalyzeCell>();
        analyzeCell1 = (HomepageAnalyzeCell) findViewById(R.id.analyzeCell1);
        analyzeCell2 = (HomepageAnalyzeCell) findViewById(R.id.analyzeCell2);
        analyzeCell3 = (HomepageAnalyzeCell) findViewById(R.id.analyzeCell3);
        analyzeCell4 = (HomepageAnalyzeCell) findViewById(R.id.analyzeCell4);
        analyzeCell5 = (HomepageAnalyzeCell) findViewById(R.id.analyzeCell5);
        // INVISIBLE hides the last card's divider while keeping its space in the layout.
        analyzeCell5.bottomLine.setVisibility(INVISIBLE);

        cells.add(analyzeCell1);
        cells.add(analyzeCell2);
        cells.add(analyzeCell3);
        cells.add(analyzeCell4);
        cells.add(analyzeCell5);

    }


    /**
     * isStockDetail must be set before this call, because each call copies it into every cell.
     * Models after the fifth are ignored. For example, three models make cells 1 to 3 visible and
     * hide cells 4 and 5, and a null list hides all five.
     */
    public void setAnalyzes(List<AnalyzeList.Analyze> models) {
        this.analyzes = models;

        for (int i = 0; i < 5; i++) {
            HomepageAnalyzeCell cell = cells.get(i);
            cell.isStockDetail = isStockDetail;
            if (models != null) {
                if (i < models.size()) {
                    cell.setVisibility(View.VISIBLE);
                    cell.setAnalyzeModel(models.get(i));
                } else {
                    cell.setVisibility(View.GONE);
                }

            }else {
                cell.setVisibility(View.GONE);
            }
        }


    }
}
