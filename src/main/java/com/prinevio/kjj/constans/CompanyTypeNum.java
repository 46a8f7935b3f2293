/*
 * Numeric codes held as boxed Integer constants, each equal to the number in its name, for callers
 * to compare incoming codes against. Integer is not a primitive, so these fields are not
 * compile-time constants. They cannot serve as switch case labels and are read at runtime.
 */
package com.prinevio.kjj.constans;

public class CompanyTypeNum {
    /**
     * These values are above 127, outside Integer's default cache. Comparing another Integer to
     * them with == therefore tests identity and may be false for equal numbers; for example
     * Integer.valueOf(1101) == Control_1101 can fail, so use equals or unbox first.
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
    public final static Integer Control_1114 = 1114;
    public final static Integer Control_1115 = 1115;
    public final static Integer Control_1116 = 1116;
    public final static Integer Control_1117 = 1117;
    public final static Integer Control_1118 = 1118;
    public final static Integer Control_1119 = 1119;
    public final static Integer Control_1120 = 1120;
    public final static Integer Control_1121 = 1121;
    public final static Integer Control_1122 = 1122;

    public final static Integer Control_1123 = 1123;
    public final static Integer Control_1124 = 1124;
    public final static Integer Control_1125 = 1125;
    public final static Integer Control_1126 = 1126;
    public final static Integer Control_1127 = 1127;
    public final static Integer Control_1128 = 1128;
    public final static Integer Control_1129 = 1129;
    public final static Integer Control_1130 = 1130;
    public final static Integer Control_1131 = 1131;
    public final static Integer Control_1132 = 1132;
    public final static Integer Control_1133 = 1133;
    public final static Integer Control_1134 = 1134;
    public final static Integer Control_1135 = 1135;
    public final static Integer Control_1136 = 1136;
    public final static Integer Control_1138 = 1138;
    public final static Integer Control_1139 = 1139;
    public final static Integer Control_1140 = 1140;
    public final static Integer Control_1141 = 1141;
    public final static Integer Control_1142 = 1142;
    /**
     * The same numbers also appear in ModuleControls and PeopleTypeNum. A code's value alone
     * therefore does not show which of these classes it was taken from.
     */
    public final static Integer Control_1422 = 1422;
    public final static Integer Control_1423 = 1423;
    public final static Integer Control_1432 = 1432;
}
