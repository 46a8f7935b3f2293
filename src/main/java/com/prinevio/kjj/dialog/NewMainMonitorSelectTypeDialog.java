/*
 * Shows a bottom-sheet filter dialog where the user picks monitor types, a start and end date and,
 * through lists that are hidden or not attached in this file, event types and a preset date entry.
 * The constructor stores the options bean and any preselected dates, then init inflates the
 * layout, fills three adapters from the bean's lists, wires every click handler, sizes the window
 * and finally builds the date picker. Row clicks flip the isSelect flag on the bean's own list
 * objects, so selection lives in those lists rather than in the adapters. Confirm reads those
 * flags and the startTime/endTime fields, then passes four strings to the callback set through
 * setFunction and dismisses.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.commonlibrary.utils.ToastUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.prinevio.kjj.utils.DateUtil;

import io.reactivex.functions.Function4;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewMainMonitorSelectTypeDialog extends AppCompatDialog {

    ImageView ivClose;
    TextView tvConfirm;
    TextView tvType1;
    TextView tvType2;
    TextView tvType3;
    RelativeLayout contentLayout;
    RecyclerView recyclerView;
    LinearLayout llTime;
    TextView tvSelectTime1;
    TextView tvSelectTime2;
    TextView tvReplace;
    ImageView ivClearStart;
    ImageView ivClearEnd;
    private TimePickerView pvTime;
    private Context context;
    private View rootView;
    /**
     * Index of the highlighted tab, kept by selectTab: 0 is the monitor type list, 1 the date
     * range panel, 2 the event type list.
     */
    private int types = 0;
    /**
     * Index of the single selected date list row, or -1 when none is selected.
     */
    public int pos = -1;
    public int timeType = 1;//1:开始时间 2:结束时间
    String startTime = "";
    String endTime = "";
    /**
     * Receives, in order, the comma-joined monitor type values, the comma-joined event type ids,
     * the start date and the end date.
     */
    private Function4<String, String, String, String, Void> function;
    private MainMonitorSelectTypesBean typesBean;
    private List<MonitorTypeList> monitorTypeLists;
    private List<EventTypeList> eventTypeLists;
    private List<DateList> datelist;
    Window window;
    MonitorSelectItemAdapter1 monitorAdapter1;
    MonitorSelectItemAdapter2 eventTypeAdapter;
    MonitorSelectItemAdapter3 dateAdapter;

    /**
     * init reads typesBean, startTime and endTime, so these fields must be assigned before it is
     * called.
     */
    public NewMainMonitorSelectTypeDialog(Context context, MainMonitorSelectTypesBean typesBean, String startTime, String endTime) {
        super(context, R.style.MaterialDialogSheet);
        this.typesBean = typesBean;
        this.startTime = startTime;
        this.endTime = endTime;
        this.context = context;
        init(context);
    }

    /**
     * 返回指定日期的字符串
     *
     * @param date
     * @return
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }

    /**
     * Returns the dash format that startTime and endTime hold; the labels show it with the dashes
     * turned into slashes.
     */
    private String getTime1(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /*
     * 初始化dialog的样式
     * @param context 上下文
     */
    private void init(Context context) {

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_main_selecttype_list_new,
                null);
        ivClose = rootView.findViewById(R.id.iv_close);
        tvConfirm = rootView.findViewById(R.id.tv_true);
        tvType1 = rootView.findViewById(R.id.tv_type1);
        tvType2 = rootView.findViewById(R.id.tv_type2);
        tvType3 = rootView.findViewById(R.id.tv_type3);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        llTime = rootView.findViewById(R.id.ll_time);
        contentLayout = rootView.findViewById(R.id.rl_content);
        tvType3.setVisibility(View.GONE);
        ivClearStart = rootView.findViewById(R.id.iv_clear1);
        ivClearEnd = rootView.findViewById(R.id.iv_clear2);
        tvSelectTime1 = rootView.findViewById(R.id.tv_selectTime1);
        tvSelectTime2 = rootView.findViewById(R.id.tv_selectTime2);
        tvReplace = rootView.findViewById(R.id.tv_replace);
        if (!TextUtils.isEmpty(startTime)) {
            tvSelectTime1.setText(startTime.replaceAll("-", "/"));
        }
        if (!TextUtils.isEmpty(endTime)) {
            tvSelectTime2.setText(endTime.replaceAll("-", "/"));
        }
        // The adapters get these same list objects, so changing an item's select flag below also
        // changes what the adapter draws once notified.
        monitorTypeLists = typesBean.getMonitorTypeList();
        eventTypeLists = typesBean.getEventTypeList();
        datelist = typesBean.getDateList();
        selectTab(types);
        monitorAdapter1 = new MonitorSelectItemAdapter1(context);
        monitorAdapter1.setList(monitorTypeLists);
        eventTypeAdapter = new MonitorSelectItemAdapter2(context);
        eventTypeAdapter.setList(eventTypeLists);
        dateAdapter = new MonitorSelectItemAdapter3(context);
        dateAdapter.setList(datelist);
        recyclerView.setAdapter(monitorAdapter1);

        // A click toggles the row's flag, so any number of monitor types can be selected at once.
        monitorAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (monitorTypeLists.get(position).isSelect()) {
                    monitorTypeLists.get(position).setSelect(false);
                } else {
                    monitorTypeLists.get(position).setSelect(true);
                }
                monitorAdapter1.notifyDataSetChanged();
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
        // Single-choice toggle: clicking the selected row clears it and resets pos to -1; clicking
        // another row clears every flag, selects that row and tells the adapter its index through
        // setTypes.
        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (pos != -1 && pos == position) {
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
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (function != null) {
                    try {
                        String type = "";
                        // Joins the values of the selected rows with commas and no trailing comma;
                        // for example, if rows 0 and 2 are selected with values "1" and "3", type
                        // becomes "1,3", and with none selected it stays "".
                        for (int i = 0; i < monitorTypeLists.size(); i++) {
                            if (monitorTypeLists.get(i).isSelect()) {
                                if (type.length() > 0) {
                                    type = type + "," + monitorTypeLists.get(i).getValue();
                                } else {
                                    type = type + monitorTypeLists.get(i).getValue();
                                }
                            }
                        }
                        String eventId = "";
                        for (int i = 0; i < eventTypeLists.size(); i++) {
                            if (eventTypeLists.get(i).isSelect()) {
                                if (eventId.length() > 0) {
                                    eventId = eventId + "," + eventTypeLists.get(i).getId();
                                } else {
                                    eventId = eventId + eventTypeLists.get(i).getId();
                                }
                            }
                        }
                        // With only a start date, the end date becomes today; with only an end
                        // date, a toast asks for a start date and the method returns without
                        // calling back or dismissing; with neither, both are passed as empty
                        // strings.
                        if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                            endTime = getTime1(Calendar.getInstance().getTime());
                        } else if (TextUtils.isEmpty(startTime)) {
                            if (!TextUtils.isEmpty(endTime)) {
                                ToastUtils.showShort("请选择开始日期");
                                return;
                            } else {
                                startTime = "";
                                endTime = "";
                            }
                        } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                            String start = startTime;
                            String end = endTime;
                            // Both dates are fixed-width zero-padded yyyy-MM-dd strings, so string
                            // order matches date order; if the start is later than the end, the
                            // two are swapped.
                            int result = start.compareTo(end);//得到字典顺序
                            if (result > 0) {
                                startTime = end;
                                endTime = start;
                            } else if (result <= 0) {
                                startTime = start;
                                endTime = end;
                            }
                        }
                        function.apply(type, eventId, startTime, endTime);
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Clears both dates and every monitor and event type selection; the date list selection
        // and pos are left as they are.
        tvReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTime = "";
                endTime = "";
                tvSelectTime1.setText("选择开始时间");
                ivClearStart.setVisibility(View.GONE);
                tvSelectTime2.setText("选择结束时间");
                ivClearEnd.setVisibility(View.GONE);
                for (int i = 0; i < monitorTypeLists.size(); i++) {
                    monitorTypeLists.get(i).setSelect(false);
                }
                for (int i = 0; i < eventTypeLists.size(); i++) {
                    eventTypeLists.get(i).setSelect(false);
                }
                monitorAdapter1.notifyDataSetChanged();
                eventTypeAdapter.notifyDataSetChanged();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 拦截内容区域的点击
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The monitor tab puts monitorAdapter1 back into the shared RecyclerView, because the
        // event tab swaps its adapter.
        tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                recyclerView.setAdapter(monitorAdapter1);
                recyclerView.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
            }
        });
        // The date tab hides the list and shows the start/end date panel instead.
        tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                recyclerView.setVisibility(View.GONE);
                llTime.setVisibility(View.VISIBLE);

            }
        });
        tvType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
                recyclerView.setAdapter(eventTypeAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
            }
        });
        // Clearing a date only empties the field and label; the picker keeps whatever date it last
        // showed.
        ivClearStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSelectTime1.setText("选择开始时间");
                ivClearStart.setVisibility(View.GONE);
                startTime = "";
            }
        });
        ivClearEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSelectTime2.setText("选择结束时间");
                ivClearEnd.setVisibility(View.GONE);
                endTime = "";
            }
        });
        // timeType tells the picker's single callback which field to fill; a stored date is loaded
        // into the picker first, and if parsing fails the picker keeps its previous date.
        tvSelectTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 1;
                if (!TextUtils.isEmpty(startTime)) {
                    try {
                        Calendar ca = Calendar.getInstance();
                        ca.setTime(DateUtil.stringToDate(startTime, DateUtil.formatType));
                        pvTime.setDate(ca);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                pvTime.show();
            }
        });
        tvSelectTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 2;
                if (!TextUtils.isEmpty(endTime)) {
                    try {
                        Calendar ca = Calendar.getInstance();
                        ca.setTime(DateUtil.stringToDate(endTime, DateUtil.formatType));
                        pvTime.setDate(ca);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                pvTime.show();
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);

        // The window must be assigned before showTimeDialog runs, because the picker uses this
        // window's decor view as its parent.
        window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        this.setCanceledOnTouchOutside(true);
        showTimeDialog();
    }

    /**
     * 选择一级层级
     *
     * @param i
     */
    private void selectTab(int i) {
        // Highlights one tab by background colour and selected state and resets the other two;
        // values other than 0 to 2 change nothing.
        if (i == 0) {
            types = 0;
            tvType1.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff5fbff));
            tvType2.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvType3.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvType1.setSelected(true);
            tvType2.setSelected(false);
            tvType3.setSelected(false);
        } else if (i == 1) {
            types = 1;
            tvType1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvType2.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff5fbff));
            tvType3.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvType1.setSelected(false);
            tvType2.setSelected(true);
            tvType3.setSelected(false);
        } else if (i == 2) {
            types = 2;
            tvType1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvType2.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvType3.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff5fbff));
            tvType1.setSelected(false);
            tvType2.setSelected(false);
            tvType3.setSelected(true);
        }
    }

    /**
     * Builds the one picker shared by both date fields, limited to year, month and day and to the
     * range from the bean's start date up to today.
     */
    private void showTimeDialog() {
        // 可选范围：从typesBean的开始日期到今天
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            // If the bean's start date cannot be parsed as yyyy-MM-dd, startDate stays at today,
            // so only today can be picked.
            startDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(typesBean.getStartDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is stored as yyyy-MM-dd, shown with slashes, and its clear icon
                // is made visible.
                String time = getTime1(date);
                if (timeType == 1) {
                    startTime = time;
                    tvSelectTime1.setText(time.replaceAll("-", "/"));
                    ivClearStart.setVisibility(View.VISIBLE);
                } else if (timeType == 2) {
                    endTime = time;
                    tvSelectTime2.setText(time.replaceAll("-", "/"));
                    ivClearEnd.setVisibility(View.VISIBLE);
                }
            }
        })
                .setDecorView((ViewGroup) window.getDecorView())
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setCancelColor(ContextCompat.getColor(context, R.color.color_666666))
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_378EE1))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_378EE1))
                .build();
        // Opens on today by default; the date field click handlers replace this with the stored
        // date when one is set.
        pvTime.setDate(selectedDate);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // With the callback cleared, the confirm handler's null check stops it from doing anything
        // after dismissal.
        function = null;
    }

    /**
     * 设置回调函数
     *
     * @param function
     * @return
     */
    public NewMainMonitorSelectTypeDialog setFunction(Function4 function) {
        this.function = function;
        return this;
    }
}
