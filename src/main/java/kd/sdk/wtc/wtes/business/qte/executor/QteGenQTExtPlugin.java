package kd.sdk.wtc.wtes.business.qte.executor;

import kd.sdk.annotation.SdkPlugin;

/**
 * 定额生成流程中的扩展插件
 */
@SdkPlugin(name = "定额核算-定额核算生成步骤扩展插件")
public interface QteGenQTExtPlugin {

	/**
	 * 标准定额生成后
	 * @param afterQteGenQTEvent
	 */
	default void afterStandardGen(AfterQteGenQTEvent afterQteGenQTEvent){};

	/**
	 * 使用额度(有效工时、各类加班)生成后
	 * @param afterQteGenQTEvent
	 */
	default void afterUseGen(AfterQteGenQTEvent afterQteGenQTEvent){};

	/**
	 * 出入勤异动生成后
	 * @param afterQteGenQTEvent
	 */
	default void afterInOutGen(AfterQteGenQTEvent afterQteGenQTEvent){};

	/**
	 * 准入资格生成后
	 * @param afterQteGenQTEvent
	 */
	default void afterQualificationGen(AfterQteGenQTEvent afterQteGenQTEvent){};

	/**
	 * 额度使用准入资格处理
	 * @param afterQteGenQTEvent
	 */
	default void afterUseQlGen(AfterQteGenQTEvent afterQteGenQTEvent){};
	/**
	 * 透支工时生成后
	 * @param afterQteGenQTEvent
	 */
	default void afterOverdrawGen(AfterQteGenQTEvent afterQteGenQTEvent){};
	/**
	 * 透支准入资格生成后
	 * @param afterQteGenQTEvent
	 */
	default void afterOverdrawQlGen(AfterQteGenQTEvent afterQteGenQTEvent){};

	/**
	 * 定额扣减生成后
	 * @param afterQteGenQTEvent
	 */
	default void afterDetailAjust(AfterQteGenQTEvent afterQteGenQTEvent){};

	/**
	 * 额度结转生成后
	 * @param afterQteGenQTEvent
	 */
	default void afterCarryDwonQlGen(AfterQteGenQTEvent afterQteGenQTEvent){};

}
