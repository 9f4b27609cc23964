/*
 * Drives one student chart page whose kind is fixed by category. A ChartPagerDataBase chosen at
 * construction supplies the filter, sort, legend and color lists, and loadChartData combines them
 * with fixed values to make line, pie or bar chart calls on the view. Filter and sort items are
 * delivered synchronously, while chart data waits for a getSourceList reply. loadData fetches the
 * resource list for the same view.
 */
package com.dralenex.teacher.module_banjixing.presenter

import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieEntry
import com.dralenex.teacher.module_banjixing.adapter.MyPieChartLegendEntry
import com.dralenex.teacher.module_banjixing.bean.AvgScoreData
import com.dralenex.teacher.module_banjixing.bean.ChartPagerDataBase
import com.dralenex.teacher.module_banjixing.bean.ContinueDecData
import com.dralenex.teacher.module_banjixing.bean.GoodProData
import com.dralenex.teacher.module_banjixing.bean.StuChartPagerBeans
import com.dralenex.teacher.module_banjixing.bean.SubmissionStaData
import com.dralenex.teacher.module_banjixing.bean.UnsettleProData
import com.dralenex.teacher.module_banjixing.view.StuChartPagerView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.module_loginAndRegister.bean.ShareResBean
import com.dralenex.teacher.module_loginAndRegister.bean.ShareResList
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

class StuChartPagerPresenterImpl(var mvView: StuChartPagerView<List<ShareResList>>, var category: String) : StuChartPagerPresenter{

     /**
      * Chosen once from category; an id matching no StuChartPagerBeans case falls back to
      * SubmissionStaData. The average-score case uses an anonymous AvgScoreData subclass whose
      * legend holds exactly two items.
      */
     var fixedData:ChartPagerDataBase= when(category){
                StuChartPagerBeans.AvgScoreCurveChart.id->{
                    object : AvgScoreData() {
                        override fun getLegendItemList(): ArrayList<IdNameItemBean> {
                            return arrayListOf(IdNameItemBean("1", "one"), IdNameItemBean("2", "two"))
                        }
                    }
                }
                StuChartPagerBeans.GoodProportionPieChart.id->{GoodProData()}
                StuChartPagerBeans.SubmissionStatusPieChart.id->{SubmissionStaData()}
                StuChartPagerBeans.UnsettleProportionPieChart.id->{UnsettleProData()}
                StuChartPagerBeans.ContinueDeclineBarChart.id->{ContinueDecData()}
                else->{SubmissionStaData()}
            }



    override fun loadChartData() {
        var params  = HashMap<String,String>();
        params["type"] = category
        // The reply only gates drawing: a null result draws nothing, and the returned items
        // themselves are never read.
        object : BaseRequest<Array<IdNameItemBean>>(params, Constants.getSourceList, object : ResponseHandler<Array<IdNameItemBean>>() {
            override fun onSuccess(result: Array<IdNameItemBean>?) {
                if(result!=null){
                    // These fixed values feed every chart type, in this order: 69, 85, 12, 4.
                    val list: ArrayList<Float> = arrayListOf(69f,85f,12f,4f);
                    // A category outside the branches below, including one that took the fallback
                    // data above, makes no view call.
                    when(category){
                        StuChartPagerBeans.AvgScoreCurveChart.id->{
                            var fList:ArrayList<String> = ArrayList();
                            for (bean:IdNameItemBean in fixedData.getFilterItemList()){
                                fList.add(bean.name)
                            }
                            mvView.initLineChart(fList,list)

                        }
                        StuChartPagerBeans.GoodProportionPieChart.id,
                        StuChartPagerBeans.SubmissionStatusPieChart.id,
                        StuChartPagerBeans.UnsettleProportionPieChart.id->{
                            var list1= ArrayList<PieEntry>();
                            var list2:ArrayList<LegendEntry> = ArrayList<LegendEntry>();
                            var legendIndex = 0;
                            // Legend item i is paired with filter item i+1, value list[i] and
                            // colorList[i], so the first filter item is skipped. For example, the
                            // second legend item (i=1) gets filter item 2, 85f and colorList[1].
                            // The filter list needs at least one more item than the legend, and
                            // the legend may hold at most four items and no more than colorList,
                            // or the indexing throws.
                            for (bean1: IdNameItemBean in fixedData.getLegendItemList()) {
                                val filterBean = fixedData.getFilterItemList()[legendIndex+1]
                                legendIndex++
                                list1.add(PieEntry(list[legendIndex-1],filterBean.name))
                                list2.add(MyPieChartLegendEntry(bean1.name, fixedData.colorList[legendIndex-1]))
                            }
                            mvView.initPieChart(fixedData.colorList,list1,list2)

                        }
                        StuChartPagerBeans.ContinueDeclineBarChart.id->{
                            var list2:ArrayList<String> = ArrayList();
                            var index = 0;
                            // Labels start from the second filter item because index 0 is skipped;
                            // with four filter items the bar chart gets three labels and the full
                            // value list.
                            for (bean1: IdNameItemBean in fixedData.getFilterItemList()) {
                                if(index!=0)
                                    list2.add(bean1.name);
                                index++
                            }
                            mvView.initBarChart(list2,list)

                        }
                    }


                }
            }
        }) {
        }.execute();
    }

    /**
     * Synchronous; the view gets the selected data's filter items unchanged.
     */
    override fun loadFilterData() {
        mvView.onFilterDataSuccess(fixedData.getFilterItemList());
    }

    override fun loadSortData() {
        mvView.onSortDataSuccess(fixedData.getSortItemList());
    }

    override fun loadData(params: HashMap<String, String>?) {
        // params is the screen's own map, rewritten for each request: a reply for a keyword
        // typed over since is dropped, so a late one can't replace the newer list.
        val sentKeyword = params?.get("keyword")
        // Only the data field of the ShareResBean reply is forwarded; errors go to ResponseHandler
        // first and then to the view without the keyword check.
        object : BaseRequest<ShareResBean>(params, Constants.getResourceList, object : ResponseHandler<ShareResBean>() {
            override fun onError(msg: String?) {
                super.onError(msg)
                mvView.onError(msg)
            }
            override fun onSuccess(result: ShareResBean?) {
                // With null params both keywords are null, so the reply is always forwarded.
                if (sentKeyword == params?.get("keyword")) mvView.onSuccess(result?.data);
            }
        }) {
        }.execute()
    }
}
