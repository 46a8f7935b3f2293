/*
 * Three pieces of shared mutable state about themes, plus a long set of numeric control codes
 * grouped by thousands. The state fields are public static and not final, so any code can reassign
 * them, and later readers see whatever was last written. Nothing here synchronizes those writes.
 * The codes are boxed Integer constants whose values equal the numbers in their names.
 */
package com.prinevio.kjj.constans;

public class ModuleControls {

    /**
     * Starts at 0 until some code assigns it. As a boxed Integer it can also be set to null, and
     * unboxing it then throws NullPointerException.
     */
    public static Integer isShowTheme = 0;
    public static Integer isShowRecommendTheme=0;

    /**
     * Default title text, kept non-final so it can be replaced while the app runs.
     */
    public static String themeTitle = "热门主题";

    /**
     * Not compile-time constants, so switch statements cannot use them as case labels. Compare
     * with equals or intValue, since values such as 1000 lie outside the default Integer cache and
     * == between separate boxes can be false.
     */
    public final static Integer Control_1000 = 1000;
    public final static Integer Control_1010 = 1010;
    public final static Integer Control_1011 = 1011;
    public final static Integer Control_1012 = 1012;
    public final static Integer Control_1013 = 1013;
    public final static Integer Control_1014 = 1014;
    public final static Integer Control_1015 = 1015;
    public final static Integer Control_1020 = 1020;


    public final static Integer Control_1030 = 1030;

    /**
     * Written static final instead of final static; the modifier order makes no difference to the
     * field.
     */
    public static final Integer Control_1040 = 1040;

    /**
     * The 11xx values repeat numbers used in CompanyTypeNum and PeopleTypeNum, such as 1101, so
     * codes taken from different classes compare equal with equals.
     */
    public final static Integer Control_1101 = 1101;
    public final static Integer Control_1102 = 1102;
    public final static Integer Control_1103 = 1103;
    public final static Integer Control_1104 = 1104;
    public final static Integer Control_1105 = 1105;
    public final static Integer Control_1106 = 1106;
    public final static Integer Control_1107 = 1107;
    public final static Integer Control_1108 = 1108;
    public final static Integer Control_1109 = 1109;
    public final static Integer Control_1110 = 1110;

    public final static Integer Control_1111 = 1111;
    public final static Integer Control_1112 = 1112;
    public final static Integer Control_1113 = 1113;

    public final static Integer Control_1201 = 1201;
    public final static Integer Control_1202 = 1202;
    public final static Integer Control_1203 = 1203;

    public final static Integer Control_1301 = 1301;
    public final static Integer Control_1302 = 1302;
    public final static Integer Control_1303 = 1303;
    public final static Integer Control_1304 = 1304;
    public final static Integer Control_1305 = 1305;

    public final static Integer Control_1401 = 1401;
    public final static Integer Control_1402 = 1402;
    public final static Integer Control_1403 = 1403;
    public final static Integer Control_1404 = 1404;
    public final static Integer Control_1405 = 1405;
    public final static Integer Control_1406 = 1406;
    public final static Integer Control_1407 = 1407;

    /**
     * Each block from 2000 up keeps one thousands prefix; for example 3210 through 3270 all sit
     * inside the 3000 block.
     */
    public final static Integer Control_2000 = 2000;
    public final static Integer Control_2010 = 2010;
    public final static Integer Control_2020 = 2020;
    public final static Integer Control_2030 = 2030;
    public final static Integer Control_2040 = 2040;
    public final static Integer Control_2050 = 2050;
    public final static Integer Control_2060 = 2060;

    public final static Integer Control_3000 = 3000;
    public final static Integer Control_3010 = 3010;
    public final static Integer Control_3020 = 3020;
    public final static Integer Control_3030 = 3030;
    public final static Integer Control_3040 = 3040;
    public final static Integer Control_3210 = 3210;
    public final static Integer Control_3211 = 3211;
    public final static Integer Control_3212 = 3212;
    public final static Integer Control_3220 = 3220;
    public final static Integer Control_3230 = 3230;
    public final static Integer Control_3240 = 3240;
    public final static Integer Control_3241 = 3241;
    public final static Integer Control_3242 = 3242;
    public final static Integer Control_3250 = 3250;
    public final static Integer Control_3251 = 3251;
    public final static Integer Control_3252 = 3252;
    public final static Integer Control_3253 = 3253;
    public final static Integer Control_3260 = 3260;
    public final static Integer Control_3270 = 3270;

    public final static Integer Control_4000 = 4000;
    public final static Integer Control_4010 = 4010;
    public final static Integer Control_4020 = 4020;
    public final static Integer Control_4030 = 4030;
    public final static Integer Control_4040 = 4040;


    public final static Integer Control_5000 = 5000;
    public final static Integer Control_5010 = 5010;
    public final static Integer Control_5011 = 5011;
    public final static Integer Control_5012 = 5012;
    public final static Integer Control_5013 = 5013;
    public final static Integer Control_5014 = 5014;
    public final static Integer Control_5020 = 5020;
    public final static Integer Control_5030 = 5030;
    public final static Integer Control_5040 = 5040;
    /**
     * The only 5000-block value past 5040, so code that checks a range ending at 5040 would not
     * cover it.
     */
    public final static Integer Control_5230 = 5230;
}
