/*
 * Demonstrates the standard-generation hook in two branches. With no rows, it builds one
 * compensating row from the event's calculation info, but only on one fixed calculation date. With
 * rows, it sets every row's generated value to 1 and widens its generation range by a day at each
 * end. It then looks up an existing quota pool entry by reflection on the QT_POOL init data to
 * reuse its bid, and appends one more row copied from the first row with that bid.
 */
package kd.sdk.wtc.wtes.business.qte.executor;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;

/**
 * 生成入口接口 示例
 */
public class QteStandGenExPluginDemo implements QteGenQTExtPlugin {

	private final static  Log LOG = LogFactory.getLog(QteStandGenExPluginDemo.class);

	/**
	 * 生成入口接口，标准定额生成后扩展
	 * @param afterQteGenQTEvent
     */
	@Override
	public void afterStandardGen(AfterQteGenQTEvent afterQteGenQTEvent) {
		List<QuotaDetailStandard> list = (List<QuotaDetailStandard>) afterQteGenQTEvent.getQuotaDetails();
		if (CollectionUtils.isEmpty(list)){
			///本轮定额核算无结果数据，可在此处实现补偿
			if (afterQteGenQTEvent.getCalculateDate().isEqual(LocalDate.of(2024,1,31))){
				// On any other calculation date the empty list is left untouched; the calculation
				// info must already be set on the event, since its getters are called directly.
				QteGenCalculateInfo qteGenCalculateInfo = afterQteGenQTEvent.getQteGenCalculateInfo();
				Long attFileId = afterQteGenQTEvent.getAttFileBid();
				QuotaDetailStandard standard=new QuotaDetailStandard(
						0L, // 主键
						attFileId,//考勤档案ID
						qteGenCalculateInfo.getOrgId(),//组织
						qteGenCalculateInfo.getQtTypeId(),//额度类型
						qteGenCalculateInfo.getpCycleId(),//额度属期
						qteGenCalculateInfo.getPeriodNum(),//属期数字化
						"DT-000",//来源
						BigDecimal.TEN ,//生成值
						qteGenCalculateInfo.getCycleStartDate(),//生成开始日期
						qteGenCalculateInfo.getCycleEndDate(), //生成结束日期
						null, //使用开始日期
						null, //使用结束日期
						BigDecimal.TEN,//自有额度
						BigDecimal.ZERO,//自有透支额度
						BigDecimal.ZERO,//已使用值
						BigDecimal.ZERO,//可透支额度
						null//异动开始日期

				);
				// Appends to the event's own list, so the list passed in must be mutable even when
				// it is empty.
				list.add(standard);
			}

		}else{
			///本轮定额核算生成结果数据，可在此处修改
			QuotaDetailStandard firstDetail = list.get(0);
			for (QuotaDetailStandard detail : list) {
				//更新生成值
				detail.setGenValue(BigDecimal.ONE);
				//生成结束日期加一天
				Calendar cal = Calendar.getInstance();
				cal.setTime(detail.getGenEndDate());
				// Calendar rolls over month and year, so the last day of a month moves to the
				// first day of the next.
				cal.add(Calendar.DATE, 1);
				detail.setGenEndDate(cal.getTime());

				//生成开始日期减一天
				Calendar calStart = Calendar.getInstance();
				calStart.setTime(detail.getGenStartDate());
				calStart.add(Calendar.DATE, -1);
				detail.setGenStartDate(calStart.getTime());

				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date changeday = detail.getChangeSatrt();
				if(changeday!=null)
				LOG.info("changeday{}",dateFormat.format(changeday));

				detail.setDesc("update Standard value");
			}
			//某个额度类型核算结果重复，可在此处重新生成
			Map<String, Object> map = afterQteGenQTEvent.getInitData();
			// A missing QT_POOL entry gives null, and the getClass call then throws inside the
			// try, ending in the business exception below.
			Object object = map.get("QT_POOL");
			// Stays 0 when no pool entry matches.
			Long id = 0L;
			try {
				// Looks the method up by the exact parameter types Long, int, Long; the long file
				// bid and type id are boxed for the call.
				Method method = object.getClass().getMethod("getQtPoolByFileBoId",Long.class,int.class,Long.class);
				List results = (List) method.invoke(object,afterQteGenQTEvent.getAttFileBid(),firstDetail.getPeriodNum(),firstDetail.getQtTypeId());
				if(!CollectionUtils.isEmpty(results)){
					for(Object entry:results){
						Method cycleId = entry.getClass().getMethod("getpCycleId");
						long pCycleId = (Long) cycleId.invoke(entry);

						if(firstDetail.getpCycleId()!=pCycleId){
							continue;
						}

						Method source = entry.getClass().getMethod("getSource");
						String sourceStr=(String)  source.invoke(entry);

						Method genConditionStr = entry.getClass().getMethod("getGenConditionStr");
						String genCondition=(String)  genConditionStr.invoke(entry);

						Method bid = entry.getClass().getMethod("getBid");
						// The first entry in the first row's cycle whose source is DT-000 and
						// whose condition is custom supplies the bid; entries from other cycles
						// were already skipped above.
						if("DT-000".equals(sourceStr)&&"custom".equals(genCondition)){
							id = (Long) bid.invoke(entry);
							break;
						}
					}
				}
			}catch (Exception ex){
				LOG.warn("QteStandGenExPluginDemo error",ex);
				// Every reflection or lookup failure is logged with its stack trace and rethrown
				// as a business exception carrying only the message.
				throw new KDBizException(ex.getMessage());
			}

			// The added row reuses the matching pool bid, or 0 if none matched, with generated and
			// own values of 10 and no change date.
			QuotaDetailStandard standard=new QuotaDetailStandard(
					id, // 主键
					firstDetail.getAttFileVid(),//考勤档案ID
					firstDetail.getOrgId(),//组织
					firstDetail.getQtTypeId(),//额度类型
					firstDetail.getpCycleId(),//额度属期
					firstDetail.getPeriodNum(),//属期数字化
					"DT-000",//来源
					BigDecimal.TEN ,//生成值
					firstDetail.getGenStartDate(),//生成开始日期
					firstDetail.getGenEndDate(), //生成结束日期
					firstDetail.getUseStartDate(), //使用开始日期
					firstDetail.getUseEndDate(), //使用结束日期
					BigDecimal.TEN,//自有额度
					BigDecimal.ZERO,//自有透支额度
					BigDecimal.ZERO,//已使用值
					BigDecimal.ZERO,//可透支额度
					null//异动开始日期

			);
			list.add(standard);
		}
	}
}
