/*
 * Builds a bottom-anchored filter dialog with three tabs: a date range, a multi-select list of
 * category values and a multi-select list of level values. The category tab is hidden and the date
 * tab is shown when the dialog opens. Choices live in the isSelect flags of the lists taken from
 * the AbnormalSelectTypesBean and in the startDate and endDate strings, which the date picker, the
 * clear icons and the reset button all write. On confirm, the selected values are joined into
 * comma-separated strings and the dates are normalised. All four are then passed to the Function4
 * callback and the dialog closes. setFunction must be called first for confirm to report anything,
 * and dismiss drops the callback.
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
import com.prinevio.kjj.ui.main.adapter.AlnormalSelectItemAdapter;
import com.prinevio.kjj.ui.main.adapter.MonitorSelectItemAdapter3;
import com.prinevio.kjj.ui.main.bean.AbnormalSelectTypesBean;
import com.prinevio.kjj.ui.main.bean.AbnormalTypeList;
import com.prinevio.kjj.ui.main.bean.DateList;
import com.prinevio.kjj.utils.DateUtil;

import io.reactivex.functions.Function4;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AbnormalListDialog extends AppCompatDialog {

    /**
     * 选择列表类型（0：主体  1：日期  2：等级）
     */
    private int types = 1;

    /**
     * Kept for the ContextCompat colour lookups in selectTab and for building the time picker.
     */
    private Context context;

    ImageView closeIcon;

    TextView confirmText;

    TextView mainTypeTab;

    TextView dateTypeTab;

    TextView levelTypeTab;

    RecyclerView resultList;

    ImageView clearStartIcon;

    ImageView clearEndIcon;

    TextView startTimeText;

    TextView endTimeText;

    TextView resetText;

    LinearLayout timeLayout;

    /**
     * typeAdapter shows infoClassList, levelAdapter shows levelList and dateAdapter shows
     * datelist; the category and level tabs swap their adapter into the one shared resultList.
     */
    AlnormalSelectItemAdapter typeAdapter;
    AlnormalSelectItemAdapter levelAdapter;
    MonitorSelectItemAdapter3 dateAdapter;

    RelativeLayout panelLayout;

    Window window;
    /**
     * Selection is stored on the items themselves through setSelect, so confirm and reset read and
     * clear it directly from these lists.
     */
    private List<AbnormalTypeList> infoClassList;
    private List<AbnormalTypeList> levelList;

    /**
     * Receives (categoryIds, levelTypeIds, startDate, endDate) on confirm; while null, confirm
     * does nothing.
     */
    private Function4<String, String, String, String, Void> function;

    private TimePickerView pvTime;

    /**
     * Index of the single selected item in datelist, or -1 when none is selected.
     */
    private int pos = -1;

    private View rootView;

    /**
     * Tells onTimeSelect where a picked date goes: 1 fills the start date and 2 fills the end
     * date. The start and end text clicks set it just before the picker is shown.
     */
    public int timeType = 1;
    /**
     * Empty string means "not chosen"; dates written by the picker use the yyyy-MM-dd form from
     * getTime1.
     */
    String startDate = "";
    String endDate = "";

    private AbnormalSelectTypesBean typesBean;

    private List<DateList> datelist;

    /**
     * typesBean must be non-null, because init reads its three lists and its start date
     * immediately; the caller's dates seed both the fields and the two labels.
     */
    public AbnormalListDialog(Context context, AbnormalSelectTypesBean typesBean, String startDate, String endDate) {
        super(context, R.style.MaterialDialogSheet);
        this.typesBean = typesBean;
        this.startDate = startDate;
        this.endDate = endDate;
        this.context = context;
        init(context);
    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }

    /**
     * Produces the dash-separated yyyy-MM-dd form stored in startDate/endDate and shown after a
     * pick; the confirm step compares dates in this form.
     */
    private String getTime1(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Finds every view, fills the three adapters, wires all click handlers, then sets the content
     * view and window. showTimeDialog runs last because it needs the window's decor view.
     */
    private void init(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_main_selecttype_list_new, null);
        closeIcon = rootView.findViewById(R.id.iv_close);
        confirmText = rootView.findViewById(R.id.tv_true);
        mainTypeTab = rootView.findViewById(R.id.tv_type1);
        dateTypeTab = rootView.findViewById(R.id.tv_type2);
        levelTypeTab = rootView.findViewById(R.id.tv_type3);
        resultList = rootView.findViewById(2131363374);
        clearStartIcon = rootView.findViewById(R.id.iv_clear1);
        clearEndIcon = rootView.findViewById(R.id.iv_clear2);
        startTimeText = rootView.findViewById(R.id.tv_selectTime1);
        endTimeText = rootView.findViewById(R.id.tv_selectTime2);
        resetText = rootView.findViewById(R.id.tv_replace);
        timeLayout = rootView.findViewById(R.id.ll_time);
        panelLayout = rootView.findViewById(R.id.rl_pannel);

        mainTypeTab.setText("主体");
        mainTypeTab.setVisibility(View.GONE);

        dateTypeTab.setText("日期");
        dateTypeTab.setVisibility(View.VISIBLE);

        levelTypeTab.setText("类型");

        // Only the display swaps dashes for slashes; the fields keep the caller's original
        // strings.
        if (!TextUtils.isEmpty(startDate)) {
            startTimeText.setText(startDate.replaceAll("-", "/"));
        }
        if (!TextUtils.isEmpty(endDate)) {
            endTimeText.setText(endDate.replaceAll("-", "/"));
        }

        infoClassList = typesBean.getInfoClassList();
        levelList = typesBean.getLevelList();
        datelist = typesBean.getDateList();

        // types starts at 1, so this and the later selectTab(1) both highlight the date tab,
        // matching the time layout being shown and resultList hidden.
        selectTab(types);
        typeAdapter = new AlnormalSelectItemAdapter(context);
        typeAdapter.setList(infoClassList);

        dateAdapter = new MonitorSelectItemAdapter3(context);
        dateAdapter.setList(datelist);

        levelAdapter = new AlnormalSelectItemAdapter(context);
        levelAdapter.setList(levelList);

        selectTab(1);
        resultList.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);

        // Category items toggle independently, so any number can be selected; notifyDataSetChanged
        // redraws every row with the new flags.
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (infoClassList.get(position).isSelect()) {
                    infoClassList.get(position).setSelect(false);
                } else {
                    infoClassList.get(position).setSelect(true);
                }
                typeAdapter.notifyDataSetChanged();
            }
        });
        levelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (levelList.get(position).isSelect()) {
                    levelList.get(position).setSelect(false);
                } else {
                    levelList.get(position).setSelect(true);
                }

                levelAdapter.notifyDataSetChanged();
            }
        });
        // Date items are single-select. Tapping the selected position again clears it and resets
        // pos to -1; any other tap marks only that position and unmarks the rest.
        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                /**
                 * 点击日期
                 * 如果已经点击过的pos就取消选中
                 */
                if (pos != -1 && pos == position) {
                    datelist.get(position).setSelect(false);
                    pos = -1;
                } else {
                    pos = position ;
                    dateAdapter.setTypes(pos);
                    /**
                     * 否则选中点击position，其他取消选中
                     */
                    for (int i = 0; i < datelist.size(); i++) {
                        if (i == pos) {
                            datelist.get(i).setSelect(true);
                        } else {
                            datelist.get(i).setSelect(false);
                        }
                    }
                }
                dateAdapter.notifyDataSetChanged();
            }
        });

        // Builds the result strings from the current flags and dates, then reports them. Any
        // exception from the callback is caught, so the dialog stays open in that case.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (function != null) {
                    try {
                        /**
                         * 回调
                         */
                        String categoryIds = "", levelTypeIds = "";
                        // Values are appended in list order, separated by commas. For example, if
                        // items 0 and 2 are selected with values "a" and "c", the result is "a,c";
                        // with nothing selected it stays "".
                        for (int i = 0; i < infoClassList.size(); i++) {
                            if (infoClassList.get(i).isSelect()) {
                                if (categoryIds.length() > 0) {
                                    categoryIds = categoryIds + "," + infoClassList.get(i).getValue();
                                } else {
                                    categoryIds = categoryIds + infoClassList.get(i).getValue();
                                }
                            }
                        }

                        for (int i = 0; i < levelList.size(); i++) {
                            if (levelList.get(i).isSelect()) {
                                if (levelTypeIds.length() > 0) {
                                    levelTypeIds = levelTypeIds + "," + levelList.get(i).getValue();
                                } else {
                                    levelTypeIds = levelTypeIds + levelList.get(i).getValue();
                                }
                            }
                        }

                        /**
                         * 校验选择的时间
                         *
                         * 有开始无结束：结束取今天
                         * 无开始有结束：提示
                         * 都有：开始不能晚于结束
                         */
                        if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                            Calendar calendar = Calendar.getInstance();
                            Date date = calendar.getTime();
                            endDate = getTime1(date);
                        } else if (TextUtils.isEmpty(startDate)) {
                            if (!TextUtils.isEmpty(endDate)) {
                                /**
                                 * 无开始 有结束
                                 */
                                ToastUtils.showShort("请选择开始日期");
                                return;
                            } else {
                                startDate = "";
                                endDate = "";
                            }
                        } else if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                            String tempStartDate = startDate;
                            String tempEndDate = endDate;
                            int compare = startDate.compareTo(endDate);
                            if (compare > 0) {
                                startDate = tempEndDate;
                                endDate = tempStartDate;
                            } else if (compare <= 0) {
                                startDate = tempStartDate;
                                endDate = tempEndDate;
                            }
                        }
                        // The normalised dates, such as an end date filled in as today, stay in
                        // the fields after the callback. dismiss then clears function.
                        function.apply(categoryIds, levelTypeIds, startDate, endDate);
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Clears both dates and their labels and every category and level flag; datelist and pos
        // are left as they are.
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDate = "";
                endDate = "";
                startTimeText.setText("选择开始时间");
                clearStartIcon.setVisibility(View.GONE);
                endTimeText.setText("选择结束时间");
                clearEndIcon.setVisibility(View.GONE);

                for (int i = 0; i < infoClassList.size(); i++) {
                    infoClassList.get(i).setSelect(false);
                }
                for (int i = 0; i < levelList.size(); i++) {
                    levelList.get(i).setSelect(false);
                }
                typeAdapter.notifyDataSetChanged();
                levelAdapter.notifyDataSetChanged();
            }
        });


        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 拦截面板点击
        panelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Each list tab reuses resultList by swapping in its own adapter and hiding the time
        // layout; the date tab does the reverse.
        mainTypeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                resultList.setAdapter(typeAdapter);
                resultList.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.GONE);
            }
        });

        dateTypeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                resultList.setVisibility(View.GONE);
                timeLayout.setVisibility(View.VISIBLE);
            }
        });

        levelTypeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
                resultList.setAdapter(levelAdapter);
                resultList.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.GONE);
            }
        });

        // Clearing resets only the label, the icon and the field; the picker keeps whatever date
        // it last showed.
        clearStartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimeText.setText("选择开始时间");
                clearStartIcon.setVisibility(View.GONE);
                startDate = "";
            }
        });
        clearEndIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTimeText.setText("选择结束时间");
                clearEndIcon.setVisibility(View.GONE);
                endDate = "";
            }
        });

        // timeType must be set before show so onTimeSelect fills the start date. If startDate
        // parses, the picker opens on it; on an empty value or a parse failure, it opens on its
        // previous date.
        startTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                if (!TextUtils.isEmpty(startDate)) {
                    Date mydate = null;
                    try {
                        mydate = DateUtil.stringToDate(startDate, DateUtil.formatType);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(mydate);
                        pvTime.setDate(calendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                pvTime.show();
            }
        });

        // Same as the start label, but with timeType 2, so the picked date fills endDate and the
        // end label.
        endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 2;
                if (!TextUtils.isEmpty(endDate)) {
                    Date mydate = null;
                    try {
                        mydate = DateUtil.stringToDate(endDate, DateUtil.formatType);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(mydate);
                        pvTime.setDate(calendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                pvTime.show();
            }
        });

        // The content must be set before the window is configured. The window field must be
        // assigned before showTimeDialog, which attaches the picker to its decor view.
        setContentView(rootView);
        ButterKnife.bind(this, rootView);

        window = getWindow();
        // Bottom gravity with full width and wrapped height makes the dialog a sheet along the
        // screen's bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
        showTimeDialog();
    }

    /**
     * Highlights the tab at position 0, 1 or 2 with the light colour and selected state, paints
     * the other two white and records the position in types. Any other value changes nothing.
     */
    private void selectTab(int position) {
        if (position == 0) {
            types = 0;
            mainTypeTab.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff5fbff));
            dateTypeTab.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            levelTypeTab.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            mainTypeTab.setSelected(true);
            dateTypeTab.setSelected(false);
            levelTypeTab.setSelected(false);
        } else if (position == 1) {
            types = 1;
            mainTypeTab.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            dateTypeTab.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff5fbff));
            levelTypeTab.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            mainTypeTab.setSelected(false);
            dateTypeTab.setSelected(true);
            levelTypeTab.setSelected(false);
        } else if (position == 2) {
            types = 2;
            mainTypeTab.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            dateTypeTab.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            levelTypeTab.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff5fbff));
            mainTypeTab.setSelected(false);
            dateTypeTab.setSelected(false);
            levelTypeTab.setSelected(true);
        }
    }


    /**
     * The picker allows dates from typesBean's start date, parsed as yyyy-MM-dd, up to now. If
     * parsing fails, rangeStart stays at the current time.
     */
    private void showTimeDialog() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar rangeStart = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            rangeStart.setTime(sdf.parse(typesBean.getStartDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        /**
         * 结束日期，取当前日期
         */
        Calendar myDate = Calendar.getInstance();

        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String formatDate = getTime1(date);
                if (timeType == 1) {
                    /**
                     * 回填开始时间
                     */
                    startDate = formatDate;
                    startTimeText.setText(formatDate);
                    clearStartIcon.setVisibility(View.VISIBLE);
                } else if (timeType == 2) {
                    /**
                     * 回填结束日期
                     */
                    endDate = formatDate;
                    endTimeText.setText(formatDate);
                    clearEndIcon.setVisibility(View.VISIBLE);
                }
            }
        }).setDecorView((ViewGroup) window.getDecorView()).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(rangeStart, myDate)
                .setCancelColor(ContextCompat.getColor(context, R.color.color_666666))
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_378EE1))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_378EE1))
                .build();
        // The picker initially shows today until a start or end click presets it from a stored
        // date.
        pvTime.setDate(selectedDate);
    }

    /**
     * Clearing the callback means a reused instance reports nothing until setFunction is called
     * again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

    /**
     * Takes a raw Function4 and returns this so it can be chained after the constructor.
     */
    public AbnormalListDialog setFunction(Function4 function) {
        this.function = function;
        return this;
    }

}
