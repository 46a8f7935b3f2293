/*
 * Numeric codes as boxed Integer constants, each equal to the number in its name. They are not
 * compile-time constants, so they cannot be switch case labels. Being over 127, they should be
 * compared with equals or after unboxing rather than with ==.
 */
package com.prinevio.kjj.constans;

public class PeopleTypeNum {
    public static final Integer Control_1101 = 1101;
    public static final Integer Control_1102 = 1102;

    public static final Integer Control_1201 = 1201;
    public static final Integer Control_1202 = 1202;
    public static final Integer Control_1203 = 1203;
    public static final Integer Control_1204 = 1204;
    public static final Integer Control_1205 = 1205;
    public static final Integer Control_1206 = 1206;

    public static final Integer Control_1302 = 1302;
    public static final Integer Control_1303 = 1303;
    public static final Integer Control_1304 = 1304;
    public static final Integer Control_1305 = 1305;
    public static final Integer Control_1306 = 1306;

    public static final Integer Control_1401 = 1401;
    public static final Integer Control_1402 = 1402;
    public static final Integer Control_1404 = 1404;
    public static final Integer Control_1405 = 1405;
    public static final Integer Control_1408 = 1408;
    public static final Integer Control_1409 = 1409;
    public static final Integer Control_1413 = 1413;
    public static final Integer Control_1414 = 1414;

    /**
     * 1433 and 1434 sit apart from the other 14xx values. 1101 and 1102 above also appear in
     * CompanyTypeNum and ModuleControls.
     */
    public static final Integer Control_1433 = 1433;
    public static final Integer Control_1434 = 1434;
}
