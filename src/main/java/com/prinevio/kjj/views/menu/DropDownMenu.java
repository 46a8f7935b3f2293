/*
 * Builds a vertical filter bar with a row of tab labels, a one-dp underline, and a frame that
 * stacks the caller's content view, a dimming mask and a container of popup panels.
 * setDropDownMenu must run after construction to create the tabs, mask and popup container; until
 * then maskView and popupMenuViews are null. A tab click goes to switchMenu, which maps the tab's
 * child index to the popup panel at half that index, shows that panel with the mask, and recolors
 * every tab. Clicking the open tab, tapping the mask or calling closeMenu hides the panel and mask
 * again. current_tab_position is the one piece of open/closed state that switchMenu, closeMenu,
 * isShowing and setTabText all read.
 */
package com.prinevio.kjj.views.menu;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.kjj.R;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean;
import com.prinevio.kjj.utils.ExtKt;
import com.prinevio.kjj.utils.aop.CheckSingleClick;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class DropDownMenu extends LinearLayout {

    public void Listener(){

    }
    /**
     * Child index of the open tab inside tabMenuView, not its tab number; switchMenu only stores
     * even values because dividers sit between tabs, and -1 means no panel is open.
     */
    private int current_tab_position = -1;//tab 当前位置
    /**
     * Holds tabs and dividers alternately as built by setDropDownMenu, so tab k sits at child 2k.
     */
    private LinearLayout tabMenuView; //tab 布局
    private View maskView; //阴影部分
    private FrameLayout containerView; //容器布局

    /**
     * Its children are the caller's popup panels in list order; panel k pairs with the tab at
     * child 2k of tabMenuView.
     */
    private FrameLayout popupMenuViews; //弹出菜单父布局

    private int dividerColor = 0xFFcccccc;



    private int textSelectedColor = 0xff890c85;//tab字体：选中
    private int textUnselectedColor = 0xff111111;//tab字体：未选中
    private int maskColor = 0x88888888;//遮罩颜色
    /**
     * Used as a pixel size: the default stays 12 px because the tabs apply it with
     * COMPLEX_UNIT_PX, while a styled value arrives already converted to pixels.
     */
    private int menuTextSize = 12;
    /**
     * Resource id of the tab icon that switchMenu swaps in for the open tab; both icon ids default
     * to 0 when the attribute is absent.
     */
    private int menuSelectedIcon;

    private int menuUnselectedIcon;//tab图标：未选中
    private float menuHeighPercent = 0.5f;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化
        setOrientation(VERTICAL);
        // The numeric arguments below are positions in the DropDownMenu styleable array, so each
        // must match the order in which that styleable declares its attributes; the second
        // argument is the fallback when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        int underlineColor = ta.getColor(9, 0xffcccccc);
        dividerColor = ta.getColor(0, dividerColor);
        textSelectedColor = ta.getColor(7, textSelectedColor);
        textUnselectedColor = ta.getColor(8, textUnselectedColor);
        int menuBackgroundColor = ta.getColor(2, 0xffffffff);
        maskColor = ta.getColor(1, maskColor);
        menuTextSize = ta.getDimensionPixelSize(5, menuTextSize);
        menuSelectedIcon = ta.getResourceId(4, menuSelectedIcon);
        menuUnselectedIcon = ta.getResourceId(6, menuUnselectedIcon);
        menuHeighPercent = ta.getFloat(3, menuHeighPercent);
        // Recycling hands the TypedArray back to the system, so every value is copied into a field
        // or local before this point.
        ta.recycle();
        //tab
        tabMenuView = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        tabMenuView.setLayoutParams(params);
        // Child order of this layout is fixed: tab row at 0, underline at 1, container at 2.
        addView(tabMenuView, 0);

        //分隔线
        View underlineView = new View(getContext());
        underlineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(1)));
        underlineView.setBackgroundColor(underlineColor);
        addView(underlineView, 1);

        //containerView 为了设置蒙皮效果
        containerView = new FrameLayout(context);
        containerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Inside the container, setDropDownMenu later puts the content at 0, the mask at 1 and the
        // popup container at 2.
        addView(containerView, 2);
    }
    /**
     * Builds tab number index for type 1 as a weighted TextView in the unselected color and icon,
     * followed by a divider unless it is the last tab.
     */
    private void addTab(Context context,@NonNull List<String> tabTexts, final int index) {
        //init menuItemContainerView
        final TextView tab =new TextView (getContext());;
        tab.setHeight(dpTpPx(30));
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        // Zero width with weight 1 gives every tab an equal share of the row's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        // Only the first tab gets a left margin; each later tab is spaced from the one before by
        // that tab's 10 dp right margin plus the divider, so no gap is doubled.
        if (index == 0){
            params.setMargins(dpTpPx(10), dpTpPx(10), dpTpPx(10), dpTpPx(10));
        }else {
            params.setMargins(0, dpTpPx(10), dpTpPx(10), dpTpPx(10));
        }
        tab.setLayoutParams(params);
        tab.setTextColor(textUnselectedColor);
        Drawable drawable = getResources().getDrawable(menuUnselectedIcon);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tab.setCompoundDrawablePadding(1);
        tab.setText(tabTexts.get(index));
        tab.setBackgroundResource(R.drawable.shape_bg_wihte_1dp);
        tab.setPadding(dpTpPx(12),dpTpPx(8),dpTpPx(12),dpTpPx(8));
        tab.setOnClickListener(new OnClickListener() {
            @CheckSingleClick
            @Override
            public void onClick(View v) {
                // The third tab opens its panel only when UserConstans.isLogin() is true and
                // MainActivity.yiBuy is set; otherwise the click opens a web page through
                // ExtKt.openWebUrl instead of the menu.
                if (index==2){
                    if (UserConstans.isLogin()&&MainActivity.yiBuy){

                        switchMenu(tab);
                    }else {
                        // Scans the shared MainActivity list for entries whose rights id is 3;
                        // when several match the last one's jump code wins, and when none match
                        // onlyCode keeps its initial value.
                        List<? extends MineIssueBean> list = MainActivity.mineIssueBeans;
                        String onlyCode="";

                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getRightsId()==3) {
                                list.get(i).getBuy();
                                onlyCode= list.get(i).getJumpOnlyCode();
                            }
                        }
                        ExtKt.openWebUrl(context, onlyCode, true, false);
                    }
                }else {
                    switchMenu(tab);
                }
            }
        });
        tabMenuView.addView(tab);

        //add center divider  中间的分割线
        if (index < tabTexts.size() - 1) {
            View view = new View(getContext());
            // Half a dp goes through dpTpPx's rounding, giving 1 px at density 2.0 (1.0 + 0.5
            // truncates to 1) and 2 px at density 3.0 (1.5 + 0.5 = 2.0).
            view.setLayoutParams(new LinearLayout.LayoutParams(dpTpPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabMenuView.addView(view);
        }
    }

    /**
     * @param tabTexts tab字体集
     */
    private void addTab1(Context context,@NonNull String tabTexts) {
        //init menuItemContainerView
        final TextView tab =new TextView (getContext());;
        // Unlike the list variants this tab gets no icon, no divider and no paired panel, and its
        // click calls Listener() rather than switchMenu.
        tab.setHeight(dpTpPx(40));
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        tab.setLayoutParams(params);
        tab.setTextColor(getResources().getColor(R.color.color_E8AC65));
        tab.setCompoundDrawablePadding(1);
        tab.setText(tabTexts);
        tab.setPadding(dpTpPx(10),dpTpPx(8),dpTpPx(10),dpTpPx(8));
        tab.setOnClickListener(new OnClickListener() {
            @CheckSingleClick
            @Override
            public void onClick(View v) {
                Listener();
            }
        });
        tabMenuView.addView(tab);
    }

    /**
     * Same layout as addTab, used when setDropDownMenu's type is not 1; here every tab, the third
     * included, goes straight to switchMenu.
     */
    private void addTab1(Context context,@NonNull List<String> tabTexts, int index) {
        //init menuItemContainerView
        final TextView tab =new TextView (getContext());
        tab.setHeight(dpTpPx(30));
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        if (index == 0){
            params.setMargins(dpTpPx(10), dpTpPx(10), dpTpPx(10), dpTpPx(10));
        }else {
            params.setMargins(0, dpTpPx(10), dpTpPx(10), dpTpPx(10));
        }
        tab.setLayoutParams(params);
        tab.setTextColor(textUnselectedColor);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
        tab.setCompoundDrawablePadding(1);
        tab.setText(tabTexts.get(index));
        tab.setBackgroundResource(R.drawable.shape_bg_wihte_1dp);
        tab.setPadding(dpTpPx(12),dpTpPx(8),dpTpPx(12),dpTpPx(8));
        tab.setOnClickListener(new OnClickListener() {
            @CheckSingleClick
            @Override
            public void onClick(View v) {
                switchMenu(tab);
            }
        });
        //第三个tab占位但不显示
        if (index == 2){
            tab.setVisibility(View.INVISIBLE);
        }else {
            tab.setVisibility(View.VISIBLE);
        }
        tabMenuView.addView(tab);

        //add center divider  中间的分割线
        if (index < tabTexts.size() - 1) {
            View view = new View(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(dpTpPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabMenuView.addView(view);
        }
    }
    /**
     * Returns the default display's size in pixels; below API 13 it falls back to Display.getWidth
     * and getHeight because Display.getSize only exists from that level.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static Point getScreenSize(Context context) {

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            return new Point(defaultDisplay.getWidth(), defaultDisplay.getHeight());
        }
        Point size = new Point();
        defaultDisplay.getSize(size);
        return size;
    }
    /**
     * Type 1 builds tabs with addTab and its third-tab gate, any other value with addTab1 and its
     * hidden third tab. FrameLayout draws later children on top, so panels appear above the mask,
     * which dims the content. tabTexts and popupViews must share the same order because switchMenu
     * pairs tab k with panel k.
     */
    public void setDropDownMenu(Context context,@NonNull List<String> tabTexts, @NonNull List<View> popupViews, @NonNull View contentView, int type) {
        //init tabMenuView and popupMenuViews
        if (type ==1){
            for (int i = 0; i < tabTexts.size(); i++) {
                addTab(context,tabTexts, i);
            }
        }else {
            for (int i = 0; i < tabTexts.size(); i++) {
                addTab1(context,tabTexts, i);
            }
        }
        //添加内容布局
        containerView.addView(contentView, 0);
        //init maskView
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @CheckSingleClick
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, 1);
        // The mask starts hidden; switchMenu shows it with the first opened panel, and closeMenu
        // or a tap on the mask hides it.
        maskView.setVisibility(GONE);

        //init popupMenuViews 弹出菜单父布局
        if (containerView.getChildAt(2) != null) {
            containerView.removeViewAt(2);
        }
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        popupMenuViews.setVisibility(View.GONE);
        containerView.addView(popupMenuViews, 2);
        // Panels are added in list order so popup child k belongs to tab k; the container itself
        // stays GONE until a tab opens.
        for (int i = 0; i < popupViews.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            popupViews.get(i).setLayoutParams(params);
            popupMenuViews.addView(popupViews.get(i), i);
        }
    }

    /**
     * 切换菜单
     *
     */
    private void switchMenu(View target) {
        System.out.println(current_tab_position);

        // Walks only even child indices, which are the tabs; i / 2 turns a tab's child index into
        // its panel index, so the tab at child 4 owns panel 2.
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            if (target == tabMenuView.getChildAt(i)) {
                // Clicking the tab that is already open closes the menu instead.
                if (current_tab_position == i) {
                    closeMenu();
                } else {
                    // From the closed state the container and mask are made visible with entry
                    // animations; when switching between tabs they are already showing, so only
                    // the new panel is made visible.
                    if (current_tab_position == -1) {
                        popupMenuViews.setVisibility(View.VISIBLE);
                        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    } else {
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    }
                    // Stores the child index rather than the tab number, which is what closeMenu
                    // and setTabText later look up.
                    current_tab_position = i;
                    ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(textSelectedColor);
                    ((TextView) tabMenuView.getChildAt(current_tab_position)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuSelectedIcon), null);
                }
            } else {
                ((TextView) tabMenuView.getChildAt(i)).setTextColor(textUnselectedColor);
                ((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
                // Every tab other than the target passes here in the same loop, so the previously
                // open tab is reset and its panel hidden whatever its position.
                if (popupMenuViews != null) {
                                            popupMenuViews.getChildAt(i / 2).setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Resets only the open tab's look, hides the container and mask with exit animations and marks
     * the menu closed; the open panel keeps its own VISIBLE state, which the next switchMenu hides
     * if another tab opens. The keyboard is dismissed on every call, even when nothing was open.
     */
    public void closeMenu() {
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(textUnselectedColor);
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
            popupMenuViews.setVisibility(View.GONE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(View.GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            current_tab_position = -1;
        }
        hideInput();
    }
    /**
     * Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 10 dp at
     * density 2.75 is 27.5, plus 0.5 is 28.0, giving 28 px.
     */
    public int dpTpPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }


    /**
     * True from the moment switchMenu opens a panel until closeMenu runs.
     */
    public boolean isShowing() {
        return current_tab_position != -1;
    }

    private void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this view's window token, so the keyboard is hidden for whichever window holds the
        // menu.
        inputManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * set TabClickable
     *
     * @param clickable true or false
     */
    public void setTabClickable(boolean clickable) {
        // Steps by 2 so dividers are skipped and only tabs change clickability.
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            tabMenuView.getChildAt(i).setClickable(clickable);
        }
    }

    public void setTabText(String text) {
        // Renames only the open tab; when the menu is closed the call does nothing.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
        }
    }

}
