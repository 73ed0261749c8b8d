/*
 * Supplies the localized prompt texts for make-up sign card checks. Each static method asks
 * ResManager.loadKDString for the text under its own resource key in the sdk-wtc project, giving
 * the Chinese text along with the key. The text is loaded when the method is called rather than
 * held in a constant.
 */
package kd.sdk.wtc.wtpm.constants;

import kd.bos.dataentity.resource.ResManager;

/**
 * 补签卡操作的提示语
 *
 */
public interface SignCardKDString {

    /**
     * “开始日期”未填写，请填写后重试。
     *
     * @return "“开始日期”未填写，请填写后重试。"
     */
    static String startDateNullTips() {
        // Keys run from SignCardKDString_1 to _7 in method order; a new message needs a key not
        // yet used in the sdk-wtc project.
        return ResManager.loadKDString("“开始日期”未填写，请填写后重试。", "SignCardKDString_1", "sdk-wtc");
    }

    /**
     * “结束日期”未填写，请填写后重试。
     *
     * @return "“结束日期”未填写，请填写后重试。"
     */
    static String endDateNullTips() {
        return ResManager.loadKDString("“结束日期”未填写，请填写后重试。", "SignCardKDString_2", "sdk-wtc");
    }

    /**
     * “考勤档案BOID”未填写，请填写后重试。
     *
     * @return "“考勤档案BOID”未填写，请填写后重试。"
     */
    static String attFileNullTips() {
        return ResManager.loadKDString("“考勤档案BOID”未填写，请填写后重试。", "SignCardKDString_3", "sdk-wtc");
    }

    /**
     * “开始日期”需早于或等于“结束日期”。
     *
     * @return "“开始日期”需早于或等于“结束日期”。"
     */
    static String startDateIllegalTips() {
        return ResManager.loadKDString("“开始日期”需早于或等于“结束日期”。", "SignCardKDString_4", "sdk-wtc");
    }

    /**
     * 结束日期应早于或等于当前日期“{0}”。
     *
     * @param localDate 当前日期
     * @return 结束日期应早于或等于当前日期“{0}”。
     */
    static String endDateIllegalTips(String localDate) {
        // This is the only text with a parameter: localDate replaces the {0} placeholder, so the
        // caller must format the date string first.
        return ResManager.loadKDString("结束日期应早于或等于当前日期“{0}”。", "SignCardKDString_5", "sdk-wtc", localDate);
    }

    /**
     * “描述”的字符长度应小于或等于200。
     *
     * @return “描述”的字符长度应小于或等于200。
     */
    static String descLengthTips() {
        return ResManager.loadKDString("“描述”的字符长度应小于或等于200。", "SignCardKDString_6", "sdk-wtc");
    }

    /**
     * 请填写正确的“任务来源”。
     *
     * @return "请填写正确的“任务来源”。"
     */
    static String taskTypeTips() {
        return ResManager.loadKDString("请填写正确的“任务来源”。", "SignCardKDString_7", "sdk-wtc");
    }

}
