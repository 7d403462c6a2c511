/*
 * Binds collected items to list rows, each row showing a DynamicView, a CollectDeleteView or an
 * AnalyzeView, plus a tick used in manager mode. onBindViewHolder records the position and holder
 * in fields, and bindData then reads those fields to set the mode and the content, so bindData
 * only works after both are set. In manager mode a row click toggles its tick and mirrors the
 * choice into the shared ChooseCollectValuesSingleton, keyed by the item's id. bindData reads that
 * selection back so that a reused row shows the right tick. The card views receive this adapter
 * and the row index through their setters.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.AnalyzeView;
import com.zalnetra.finance.classes.customview.CollectDeleteView;
import com.zalnetra.finance.classes.customview.DynamicView;
import com.zalnetra.finance.main.attention.model.newmodel.CollectList;
import com.zalnetra.finance.util.singleton.ChooseCollectValuesSingleton;

import java.util.List;

public class CollectRAdapter extends RecyclerView.Adapter<CollectRAdapter.VH> {
    /**
     * The caller's list, used as given rather than copied, and read by position in both binding
     * and clicks.
     */
    public List<CollectList.Collect> mData;
    private boolean isManager;
    /**
     * myHolder and index describe the row currently being bound; they are overwritten on each bind
     * and only hold meaning during bindData.
     */
    private VH myHolder;
    private int index;

    public CollectRAdapter(List<CollectList.Collect> data) {
        mData = data;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int pos) {
        index = pos;
        myHolder = holder;
        bindData();
        // A new listener is set on each bind; it captures pos and holder, so a click acts on this
        // row even after the shared fields have moved on.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isManager == true) {
                    ChooseCollectValuesSingleton instance = ChooseCollectValuesSingleton.getInstance();
                    // pos is the position at bind time and is not refreshed if rows are inserted
                    // or removed without a rebind.
                    CollectList.Collect collect = mData.get(pos);
                    String objectId;
                    String objectType;
                    if (collect.getDynamic() != null) {
                        objectId = collect.getDynamic().getObjectId();
                        objectType = collect.getDynamic().getObjectType();
                    } else {
                        objectId = collect.getAnalyze().getVoteDetailId();
                        objectType = "10";
                    }

                    // The tick is flipped first and then read back, so the selection follows the
                    // new state. For example, clicking an unticked row selects it and adds its id
                    // with its type; a second click removes both.
                    holder.tickTextView.setSelected(!holder.tickTextView.isSelected());
                    if (holder.tickTextView.isSelected() == true) {
                        // The contains check keeps the id list free of duplicates if the same item
                        // is ticked again, for instance from a rebound row.
                        if (instance.getSelectId().contains(objectId) == false) {
                            instance.getSelectId().add(objectId);
                            instance.getCollectMap().put(objectId, objectType);
                        }
                    } else {
                        if (instance.getSelectId().contains(objectId) == true) {
                            instance.getSelectId().remove(objectId);
                            instance.getCollectMap().remove(objectId);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_collect, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    public static class VH extends RecyclerView.ViewHolder {
        private DynamicView dynamicView;
        private AnalyzeView analyzeView;
        private CollectDeleteView collectDeleteView;
        private TextView tickTextView;
        private LinearLayout spaceLinearLayout;
        private View view;

        /**
         * Every child starts hidden; bindData makes visible the one that matches the item.
         */
        public VH(View itemView) {
            super(itemView);
            this.dynamicView = (DynamicView) itemView.findViewById(R.id.collectCell_DynamicView);
            this.analyzeView = (AnalyzeView) itemView.findViewById(R.id.collectCell_AnalyzeView);
            this.collectDeleteView = (CollectDeleteView) itemView.findViewById(R.id.collectCell_CollectDeleteView);
            this.tickTextView = (TextView) itemView.findViewById(R.id.collectCell_tickTextView);
            this.spaceLinearLayout = (LinearLayout) itemView.findViewById(R.id.collectCell_spaceLinearLayout);
            dynamicView.setVisibility(View.GONE);
            collectDeleteView.setVisibility(View.GONE);
            analyzeView.setVisibility(View.GONE);
            tickTextView.setVisibility(View.GONE);
            spaceLinearLayout.setVisibility(View.GONE);

            view = itemView;

        }
    }

    /**
     * Manager mode shows the tick and spacer, hides the action bars, and disables the card,
     * header, avatar and forecast. When isManager is false these are restored.
     */
    public void bindData() {
        if (isManager == true) {
            myHolder.tickTextView.setVisibility(View.VISIBLE);
            myHolder.spaceLinearLayout.setVisibility(View.VISIBLE);
            myHolder.dynamicView.bottomBar.setVisibility(View.GONE);
            myHolder.dynamicView.moreHandleLinearLayout.setVisibility(View.GONE);
            myHolder.analyzeView.bottomBar.setVisibility(View.GONE);
            myHolder.analyzeView.moreTextView.setVisibility(View.GONE);
            myHolder.dynamicView.setEnabled(false);
            myHolder.analyzeView.setEnabled(false);
            myHolder.dynamicView.headImageNameTimeBar.setEnabled(false);
            myHolder.analyzeView.headImageNameTimeBar.setEnabled(false);
            myHolder.dynamicView.headImageNameTimeBar.headphotoNetworkImageView.setEnabled(false);
            myHolder.analyzeView.headImageNameTimeBar.headphotoNetworkImageView.setEnabled(false);
            myHolder.analyzeView.forecastTextView.setEnabled(false);
        } else {
            myHolder.tickTextView.setVisibility(View.GONE);
            myHolder.spaceLinearLayout.setVisibility(View.GONE);
            myHolder.dynamicView.bottomBar.setVisibility(View.VISIBLE);
            myHolder.dynamicView.moreHandleLinearLayout.setVisibility(View.VISIBLE);
            myHolder.analyzeView.bottomBar.setVisibility(View.VISIBLE);
            myHolder.analyzeView.moreTextView.setVisibility(View.VISIBLE);
            myHolder.dynamicView.setEnabled(true);
            myHolder.analyzeView.setEnabled(true);
            myHolder.dynamicView.headImageNameTimeBar.setEnabled(true);
            myHolder.analyzeView.headImageNameTimeBar.setEnabled(true);
            myHolder.dynamicView.headImageNameTimeBar.headphotoNetworkImageView.setEnabled(true);
            myHolder.analyzeView.headImageNameTimeBar.headphotoNetworkImageView.setEnabled(true);
            myHolder.analyzeView.forecastTextView.setEnabled(true);
        }

        // Picks the card for the item. A dynamic with flag "0" or "3" goes to collectDeleteView,
        // any other dynamic goes to dynamicView, and an item without a dynamic goes to
        // analyzeView. The other two views are hidden each time because holders are reused.
        CollectList.Collect collect = mData.get(index);
        if (collect.getDynamic() != null) {
            if (collect.getDynamic().getFlag().equals("0") || collect.getDynamic().getFlag().equals("3")) {
                myHolder.collectDeleteView.setCollectRAdapter(this);
                myHolder.collectDeleteView.setIndex(index);
                myHolder.dynamicView.setVisibility(View.GONE);
                myHolder.analyzeView.setVisibility(View.GONE);
                myHolder.collectDeleteView.setVisibility(View.VISIBLE);
                myHolder.collectDeleteView.setDynamic(collect.getDynamic());
            } else {
                myHolder.dynamicView.setCollectRAdapter(this);
                myHolder.dynamicView.setIndex(index);
                myHolder.dynamicView.setVisibility(View.VISIBLE);
                myHolder.analyzeView.setVisibility(View.GONE);
                myHolder.collectDeleteView.setVisibility(View.GONE);
                myHolder.dynamicView.setDynamic(collect.getDynamic());
            }
        } else {
            myHolder.dynamicView.setVisibility(View.GONE);
            myHolder.collectDeleteView.setVisibility(View.GONE);
            myHolder.analyzeView.setVisibility(View.VISIBLE);
            myHolder.analyzeView.setCollectRAdapter(this);
            myHolder.dynamicView.setIndex(index);
            myHolder.analyzeView.setAnalyze(collect.getAnalyze());
        }

        // The tick is re-synced from the shared selection only in manager mode, since outside it
        // the tick is hidden. The id checked is the same one the click handler stores, so ticks
        // survive scrolling.
        if (isManager == true) {
            ChooseCollectValuesSingleton instance = ChooseCollectValuesSingleton.getInstance();
            if (collect.getDynamic() != null) {
                myHolder.tickTextView.setSelected(!instance.getSelectId().contains(collect.getDynamic().getObjectId()) ? false : true);
            } else {
                myHolder.tickTextView.setSelected(!instance.getSelectId().contains(collect.getAnalyze().getVoteDetailId()) ? false : true);
            }
        }

    }

    /**
     * Only stores the flag; rows already on screen keep their old mode until they are bound again.
     */
    public void setManager(boolean manager) {
        isManager = manager;
    }

    public boolean isManager() {
        return isManager;
    }
}
