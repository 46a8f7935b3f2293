/*
 * Shows a full-width bottom filter dialog with three tabs that share one RecyclerView: monitor
 * types, event types and dates. Each tab swaps in its own adapter. The first two lists allow
 * several choices, kept as select flags on the items taken from typesBean. The date list allows at
 * most one choice, tracked in pos. Confirm turns the choices into three strings and passes them to
 * a Function3 callback, then dismisses. The close icon, a tap on outsideLayout, or a touch outside
 * the window dismiss without calling back.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.commonlibrary.utils.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.main.adapter.MonitorSelectItemAdapter1;
import com.prinevio.kjj.ui.main.adapter.MonitorSelectItemAdapter2;
import com.prinevio.kjj.ui.main.adapter.MonitorSelectItemAdapter3;
import com.prinevio.kjj.ui.main.bean.DateList;
import com.prinevio.kjj.ui.main.bean.EventTypeList;
import com.prinevio.kjj.ui.main.bean.MainMonitorSelectTypesBean;
import com.prinevio.kjj.ui.main.bean.MonitorTypeList;

import io.reactivex.functions.Function3;

import java.util.List;

public class MainMonitorSelectTypeDialog extends AppCompatDialog {
    ImageView closeButton;
    TextView typeTab1;
    TextView typeTab2;
    TextView confirmView;
    TextView typeTab3;
    RecyclerView typeRecycler;
    private View rootView;
    /**
     * Index of the highlighted tab: 0 monitor types, 1 event types, 2 dates. Only selectTab writes
     * it.
     */
    private int types = 0;
    MonitorSelectItemAdapter1 monitorTypeAdapter;
    MonitorSelectItemAdapter2 eventTypeAdapter;
    MonitorSelectItemAdapter3 dateAdapter;
    RelativeLayout outsideLayout;
    /**
     * Receives the comma-joined monitor values, the comma-joined event ids and the date value; its
     * Void result is ignored.
     */
    private Function3<String, String, String, Void> function;
    /**
     * Index of the chosen date, or -1 when none is chosen. The other two tabs keep their state in
     * item flags instead.
     */
    public int pos = -1;
    private List<MonitorTypeList> monitorTypeLists;
    private List<EventTypeList> eventTypeLists;
    private List<DateList> datelist;
    private MainMonitorSelectTypesBean typesBean;
    private Context context;

    public MainMonitorSelectTypeDialog(Context context, MainMonitorSelectTypesBean typesBean) {
        super(context, R.style.AlertNoActionBarDim);
        this.typesBean = typesBean;
        // Stored before init, because selectTab reads this field for its colours during init.
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_main_monitor_selecttype_list, null);
        closeButton = (ImageView) rootView.findViewById(R.id.closeButton);
        confirmView = (TextView) rootView.findViewById(R.id.tv_true);
        typeTab1 = (TextView) rootView.findViewById(R.id.tv_type1);
        typeTab2 = (TextView) rootView.findViewById(R.id.tv_type2);
        typeTab3 = (TextView) rootView.findViewById(R.id.tv_type3);
        typeRecycler = (RecyclerView) rootView.findViewById(R.id.itemList);
        outsideLayout = (RelativeLayout) rootView.findViewById(R.id.outsideLayout);
        // The lists are read from the bean before the adapters are built, and the click handlers
        // change these same item objects.
        monitorTypeLists = typesBean.getMonitorTypeList();
        eventTypeLists = typesBean.getEventTypeList();
        datelist = typesBean.getDateList();
        // types starts at 0, so the first tab is highlighted, matching the monitor-type adapter
        // attached below.
        selectTab(types);

        monitorTypeAdapter = new MonitorSelectItemAdapter1(context);
        monitorTypeAdapter.setList(monitorTypeLists);
        eventTypeAdapter = new MonitorSelectItemAdapter2(context);
        eventTypeAdapter.setList(eventTypeLists);
        dateAdapter = new MonitorSelectItemAdapter3(context);
        dateAdapter.setList(datelist);
        typeRecycler.setAdapter(monitorTypeAdapter);

        monitorTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A plain toggle: each tap flips one item, and any number of items can be on at
                // once.
                if (monitorTypeLists.get(position).isSelect()) {
                    monitorTypeLists.get(position).setSelect(false);
                } else {
                    monitorTypeLists.get(position).setSelect(true);
                }
                monitorTypeAdapter.notifyDataSetChanged();
            }
        });

        eventTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (eventTypeLists.get(position).isSelect()) {
                    eventTypeLists.get(position).setSelect(false);
                } else {
                    eventTypeLists.get(position).setSelect(true);
                }
                eventTypeAdapter.notifyDataSetChanged();
            }
        });

        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the chosen date again clears it. Tapping another date clears every flag
                // and selects just that one. For example, with pos = 2, tapping 2 gives pos = -1,
                // while tapping 4 gives pos = 4 with only item 4 flagged.
                if (pos != -1 && pos == position) {
                    // In this branch the adapter's types value keeps the old index; it is synced
                    // again when the date tab is clicked.
                    datelist.get(position).setSelect(false);
                    pos = -1;
                } else {
                    pos = position;
                    dateAdapter.setTypes(pos);
                    for (int i = 0; i < datelist.size(); i++) {
                        datelist.get(i).setSelect(false);
                    }
                    datelist.get(pos).setSelect(true);
                }
                dateAdapter.notifyDataSetChanged();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, confirm does nothing and the dialog stays open.
                if (function != null) {
                    try {
                        // Selected values are joined in list order with commas; for example, items
                        // A and C give "A,C", and no selection gives an empty string.
                        String monType = "";
                        for (int i = 0; i < monitorTypeLists.size(); i++) {
                            if (monitorTypeLists.get(i).isSelect()) {
                                if (monType.length() > 0) {
                                    monType = monType + "," + monitorTypeLists.get(i).getValue() ;
                                } else {
                                    monType = "" + monitorTypeLists.get(i).getValue();
                                }
                            }
                        }
                        // Same joining as above, but using each event item's id.
                        String eventType = "";
                        for (int i = 0; i < eventTypeLists.size(); i++) {
                            if (eventTypeLists.get(i).isSelect()) {
                                if (eventType.length() > 0) {
                                    eventType = eventType + "," + eventTypeLists.get(i).getId() ;
                                } else {
                                    eventType = "" + eventTypeLists.get(i).getId();
                                }
                            }
                        }

                        String date ;
                        // The string "-1" marks that no date is chosen.
                        if (pos == -1){
                            date = "-1" ;
                        }else {
                            date = datelist.get(pos).getValue();
                        }
                        // dismiss runs only if apply returns normally; otherwise the exception is
                        // printed and the dialog stays open.
                        function.apply(monType ,eventType ,date );
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Taps on this view inside the dialog also dismiss without calling back.
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        typeTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs only swaps the adapter; choices survive because they live in item
                // flags and pos.
                selectTab(0);
                typeRecycler.setAdapter(monitorTypeAdapter);
            }
        });

        typeTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                typeRecycler.setAdapter(eventTypeAdapter);
            }
        });

        typeTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
                // Sends the current pos, including -1 after a deselect, to the date adapter before
                // attaching it, so its highlight matches pos.
                dateAdapter.setTypes(pos);
                typeRecycler.setAdapter(dateAdapter);
                LogUtil.e("mAdapter3===" + pos);
            }
        });

        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Gives the chosen tab the highlight colour and selected state, and resets the other two to
     * white and unselected. Values outside 0 to 2 change nothing.
     */
    private void selectTab(int type) {
        if (type == 0) {
            types = 0;
            typeTab1.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff5fbff));
            typeTab2.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            typeTab3.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            typeTab1.setSelected(true);
            typeTab2.setSelected(false);
            typeTab3.setSelected(false);
        } else if (type == 1) {
            types = 1;
            typeTab1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            typeTab2.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff5fbff));
            typeTab3.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            typeTab1.setSelected(false);
            typeTab2.setSelected(true);
            typeTab3.setSelected(false);
        } else if (type == 2) {
            types = 2;
            typeTab1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            typeTab2.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            typeTab3.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff5fbff));
            typeTab1.setSelected(false);
            typeTab2.setSelected(false);
            typeTab3.setSelected(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

    /**
     * Takes a raw Function3 and assigns it to the typed field unchecked; returns this for
     * chaining.
     */
    public MainMonitorSelectTypeDialog setFunction(Function3 function) {
        this.function = function;
        return this;
    }
}
