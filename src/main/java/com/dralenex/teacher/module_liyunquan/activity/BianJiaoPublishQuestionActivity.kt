/*
 * Lets the user compose and publish a question: a header view holds a title field, a tag grid, a
 * filter anchor, a rich-text WebView editor, a photo button and a submit button, and it sits above
 * a paged list of earlier published questions. initListener builds the header, dialogs and history
 * adapter, and initData asks the presenter for history, tags and filter data, which come back
 * through onSuccess, onQuestionTagSuccess and onFilterBarSuccess. Filter picks and submit-time
 * values collect in paramsForPub. A submit click validates them, asks the editor's JavaScript to
 * check the content, then reads its HTML and passes everything to the presenter. Picked photos are
 * uploaded with UploadFileOssUtils, and their URLs are inserted into the editor by JavaScript on
 * the main thread.
 */
package com.dralenex.teacher.module_liyunquan.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.support.annotation.RequiresApi
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.dralenex.teacher.R
import com.dralenex.teacher.application.JBYApplication
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_liyunquan.bean.PubQuestionHistoryItemBean
import com.dralenex.teacher.module_liyunquan.presenter.impl.BianJiaoPublishQPresenterImpl
import com.dralenex.teacher.module_liyunquan.presenter.interf.BianJiaoPublishQPresenter
import com.dralenex.teacher.module_liyunquan.view.BianJiaoPubQuestionView
import com.dralenex.teacher.utils.FileUtil
import com.dralenex.teacher.utils.GlideCircleTransform
import com.dralenex.teacher.utils.LogUtils
import com.dralenex.teacher.utils.UploadFileOssUtils
import com.dralenex.teacher.view.ActionSheetDialog
import com.dralenex.teacher.view.ActionSheetDialog.OnSheetItemClickListener
import com.dralenex.teacher.view.ActionSheetDialog.SheetItemColor
import com.dralenex.teacher.view.ClearEditText
import com.dralenex.teacher.view.FilterView
import com.dralenex.teacher.view.InnerWebView
import com.dralenex.teacher.view.adapter.FilterData
import com.dralenex.teacher.view.adapter.FilterEntity
import com.tencent.bugly.crashreport.inner.InnerAPI
import com.tencent.smtt.sdk.ValueCallback
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

import java.io.File

class BianJiaoPublishQuestionActivity : BaseAppCompatActivity(), BianJiaoPubQuestionView, LoadMoreWrapper.OnLoadMoreListener, View.OnClickListener {

    /**
     * Created lazily with this activity as its view, so the first use in initData builds it.
     */
    private val presenter: BianJiaoPublishQPresenter by lazy {
        BianJiaoPublishQPresenterImpl(this)
    }

    /**
     * Request parameters for the history list only; the same map is reused, so each request
     * overwrites pageIndex in place.
     */
    private val params: HashMap<String, String> by lazy {
        HashMap<String, String>()
    }

    /**
     * Publish parameters: the filter callbacks write course_id, grade_id and fascicule_id, and
     * publicQuestion adds the title, HTML description and tag ids. The map lives as long as the
     * activity, so a later submit overwrites these keys and resends any it does not.
     */
    private val paramsForPub: HashMap<String, String> by lazy {
        HashMap<String, String>()
    }

    /**
     * Shared by reference with the history CommonAdapter, so changing this list and notifying is
     * how rows change.
     */
    private val historyList = ArrayList<PubQuestionHistoryItemBean>()
    /**
     * Backs the tag grid; each entity's isSelected flag is written by its checkbox and read when
     * the question is submitted.
     */
    private val questionTags = ArrayList<FilterEntity>()
    private var mLoadMoreWrapper: LoadMoreWrapper<Any>? = null
    /**
     * History page number, starting at 1 and raised by onLoadMoreRequested.
     */
    private var pageIndex = 1
    /**
     * Placeholder inside the header whose offset decides where the floating real_filter_view is
     * drawn.
     */
    private var v_for_filter: View? = null
    private var headView: View? = null
    private var tv_qa_unopen: TextView? = null
    private var rv_question_tag: RecyclerView? = null
    private var et_q_title: ClearEditText? = null
    private var ibPhoto: ImageButton? = null

    /**
     * The header is inflated without a parent, so it needs explicit layout params. Each cast
     * throws if its id is missing from the header layout. webView must be assigned before
     * initWebViewSetting runs, because that method dereferences it with !!.
     */
    override fun initListener() {
        headView = View.inflate(this, R.layout.bianjiao_publishqa_header, null)
        headView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        et_q_title = headView?.findViewById<ClearEditText>(R.id.et_q_title) as ClearEditText
        rv_question_tag = headView?.findViewById<RecyclerView>(R.id.rv_question_tag) as RecyclerView
        tv_qa_unopen = headView?.findViewById<TextView>(R.id.tv_qa_unopen) as TextView
        v_for_filter = headView?.findViewById<View>(R.id.v_for_filter)
        webView = headView?.findViewById<InnerWebView>(R.id.webView) as InnerWebView
        btnSubmit = headView?.findViewById<Button>(R.id.button) as Button
        btnSubmit?.setOnClickListener(this)
        initWebViewSetting()

        // Both action-sheet choices report to mOnHanlderResultCallback. The camera is offered only
        // when external storage is mounted; otherwise a toast is shown.
        ibPhoto = headView?.findViewById<ImageButton>(R.id.ib_photo) as ImageButton
        ibPhoto?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val dialog = ActionSheetDialog(this@BianJiaoPublishQuestionActivity).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setTitle("你想从哪里获取图片？")
                        .addSheetItem("拍照", SheetItemColor.Black,
                                OnSheetItemClickListener {
                                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                                        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, JBYApplication.getInstance().functionConfig, mOnHanlderResultCallback)
                                    } else {
                                        myToast("没有SD卡")
                                    }

                                })
                        .addSheetItem("从手机相册选择", SheetItemColor.Black,
                                OnSheetItemClickListener {
                                    GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, JBYApplication.getInstance().functionConfig, mOnHanlderResultCallback)
                                })
                dialog?.show()
            }
        })


        // Built here because showProgressDialog2 and dismissProgressDialog rely on it. The user
        // cannot cancel it, so only dismissProgressDialog closes it.
        progressDialog = ProgressDialog(this@BianJiaoPublishQuestionActivity, R.style.progress_dialog)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        // The editor page loaded here must define the JavaScript functions called later:
        // checkContentSize, getHtml, insertImage, insertAudio and insertVideo.
        webView!!.loadUrl("file:///android_asset/richTextEditor2.html")

        // Positions the floating filter once now; the scroll listener below repositions it
        // whenever the list moves.
        computerFilterViewHeight()
        findViewById<FilterView>(R.id.real_filter_view).showSort(false)
        findViewById<FilterView>(R.id.real_filter_view).hideLine1()

        // A tab click remembers the tab index in filterPosition and opens that tab's options.
        findViewById<FilterView>(R.id.real_filter_view).setOnFilterClickListener { position ->
            filterPosition = position
            findViewById<FilterView>(R.id.real_filter_view).show(position)
        }

        // Each pick stores the chosen entity's id; picking again in the same tab replaces the
        // earlier id, and onClick checks that all three keys are present.
        findViewById<FilterView>(R.id.real_filter_view).setOnItemSubjectClickListener { entity -> paramsForPub["course_id"] = entity.id }

        findViewById<FilterView>(R.id.real_filter_view).setOnItemGradeClickListener { entity -> paramsForPub["grade_id"] = entity.id }

        findViewById<FilterView>(R.id.real_filter_view).setOnItemFasciculeClickListener { entity -> paramsForPub["fascicule_id"] = entity.id }

        // The header scrolls with the list, so its top changes on every scroll; recomputing here
        // keeps the floating filter lined up with v_for_filter.
        findViewById<RecyclerView>(R.id.rv_history_qa).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                computerFilterViewHeight()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {

            }
        })

        findViewById<RecyclerView>(R.id.rv_history_qa).layoutManager = LinearLayoutManager(this)
        // Binds one history row; the status badge style is chosen by exact match on the three
        // status texts, and any other status leaves the badge's current colours unchanged.
        val adapter: CommonAdapter<*> = object : CommonAdapter<PubQuestionHistoryItemBean>(this, R.layout.pub_history_item, this.historyList) {
            override fun convert(holder: ViewHolder?, t: PubQuestionHistoryItemBean?, position: Int) {
                if (t == null || holder == null) return
                holder.setText(R.id.tv_name, t.name)
                holder.setText(R.id.tv_title, t.special_column_question_title)
                holder.setText(R.id.tv_date, t.creat_time)
                holder.setText(R.id.tv_status, t.status_name)
                Glide.with(mContext).load(t.avatar).transform(GlideCircleTransform(mContext)).into(holder.getView<ImageView>(R.id.iv_head))
                val statusView = holder.getView<View>(R.id.tv_status) as TextView
                when (t.status_name) {
                    "审核中" -> {
                        statusView.setTextColor(Color.RED)
                        statusView.setBackgroundResource(R.drawable.bg_red_stroke)
                    }
                    "审核拒绝" -> {
                        statusView.setTextColor(Color.GRAY)
                        statusView.setBackgroundResource(R.drawable.gray_shape)
                    }
                    "审核通过" -> {
                        statusView.setTextColor(resources.getColor(R.color.teacher_yellow))
                        statusView.setBackgroundResource(R.drawable.bg_kebiao_shape)
                    }
                }
            }
        }

        // The load-more wrapper is created only once, so calling this again does not wrap the
        // adapter twice. Reaching its footer calls onLoadMoreRequested.
        if (mLoadMoreWrapper == null) {
            //添加装饰器（脚部）
            mLoadMoreWrapper = LoadMoreWrapper(adapter)
            //设置加载的View
            mLoadMoreWrapper!!.setLoadMoreView(getLoadingView())
            //设置加载更多监听
            mLoadMoreWrapper!!.setOnLoadMoreListener(this)
            findViewById<RecyclerView>(R.id.rv_history_qa).adapter = mLoadMoreWrapper
        }
        this.findViewById<RecyclerView>(R.id.rv_history_qa).adapter.notifyDataSetChanged()

    }

    /**
     * Top margin = header top inside the list + placeholder top inside the header + toolbar
     * height. For example, a header scrolled up by 120 px (top -120), a placeholder at 300 and a
     * 56 px toolbar give a margin of 236. requestLayout makes the new margin take effect.
     */
    private fun computerFilterViewHeight() {
        //当在toolbar之前点击显示要相对于toolbar的底部移动一个toolbar的高度
        val top = headView!!.top + v_for_filter!!.top + toolbar!!.height
        (findViewById<FilterView>(R.id.real_filter_view).layoutParams as RelativeLayout.LayoutParams).setMargins(0, top, 0, 0)
        findViewById<FilterView>(R.id.real_filter_view).requestLayout()
    }

    /**
     * The first history page goes out with pageIndex 1, and tag and filter data are requested at
     * the same time. Their callbacks can arrive in any order.
     */
    override fun initData() {
        params.put("pageIndex", pageIndex.toString())
        presenter.loadData(params)

        //加载问题标签
        presenter.loadQuestionTag()
        val map = HashMap<String, String>()
        map.put("flag", "1")

        presenter.loadFilterDatas(map)
    }


    /**
     * Replaces the whole list with this response; a null response leaves it empty.
     */
    override fun onSuccess(response: List<PubQuestionHistoryItemBean>?) {
        historyList.clear()
        if (response != null) historyList.addAll(response)
        // As on the other paged lists, a page of 15 or more asks for the next one.
        mLoadMoreWrapper?.setHasMoreData((response?.size ?: 0) >= 15)
        // tv_qa_unopen is hidden when there are no history rows and shown otherwise.
        tv_qa_unopen?.visibility = if (historyList.size == 0) View.GONE else View.VISIBLE
        this.findViewById<RecyclerView>(R.id.rv_history_qa).adapter.notifyDataSetChanged()
    }

    //问题标签
    override fun onQuestionTagSuccess(data: List<FilterEntity>?) {
        questionTags.clear()
        if (data != null) questionTags.addAll(data)


        if (rv_question_tag?.adapter == null) {
            rv_question_tag?.layoutManager = GridLayoutManager(this, 3)
            rv_question_tag?.adapter = object : CommonAdapter<FilterEntity>(this, R.layout.question_tag_item, questionTags) {
                override fun convert(holder: ViewHolder?, t: FilterEntity?, position: Int) {
                    if (t != null) {
                        holder?.setText(R.id.checkbox, t.name)
                        holder?.setOnCheckedChangeListener(R.id.checkbox, object : CompoundButton.OnCheckedChangeListener {
                            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                                t.isSelected = isChecked
                            }
                        })

                    }
                }
            }
        }

        rv_question_tag?.adapter?.notifyDataSetChanged()

        // The history list's current adapter is wrapped again, so that headView becomes its
        // header. Until tags arrive, the header with the title, editor and submit button is not
        // part of the list.
        val headerAndFooterWrapper = HeaderAndFooterWrapper<Any>(findViewById<RecyclerView>(R.id.rv_history_qa).adapter)
        headerAndFooterWrapper.addHeaderView(headView)

        findViewById<RecyclerView>(R.id.rv_history_qa)!!.adapter = headerAndFooterWrapper
        headerAndFooterWrapper.notifyDataSetChanged()

    }


    /**
     * The filter bar is made visible only once its data has been set.
     */
    override fun onFilterBarSuccess(result: FilterData?) {
        findViewById<FilterView>(R.id.real_filter_view).setFilterData(result)
        findViewById<FilterView>(R.id.real_filter_view).visibility = View.VISIBLE
    }

    override fun onPublishQuestionError(message: String?) {
        myToast(message)
    }

    /**
     * The server message is ignored; a fixed success toast is shown and the screen closes.
     */
    override fun onPublishQuestionSuccess(message: String?) {
        myToast("发布成功")
        finish()
    }

    private var btnSubmit: Button? = null
    private var filterPosition = 0

    /**
     * Request codes passed to GalleryFinal; mOnHanlderResultCallback does not check them.
     */
    private val REQUEST_CODE_GALLERY = 888

    internal val REQUEST_CODE_CAMERA = 999


    //发布提问
    override fun onClick(v: View?) {
        if (TextUtils.isEmpty(et_q_title?.text)) {
            myToast("请输入问题标题")
            return
        } else if (TextUtils.isEmpty(paramsForPub["course_id"])) {
            myToast("请选择学科")
            return
        } else if (TextUtils.isEmpty(paramsForPub["grade_id"])) {
            myToast("请选择年级")
            return
        } else if (TextUtils.isEmpty(paramsForPub["fascicule_id"])) {
            myToast("请选择分册")
            return
        }


        // Selected tag ids are joined with commas in list order; for example, selected ids 3 and 7
        // give "3,7".
        val stringBuilder = StringBuilder()

        for (entity in questionTags) {
            if (entity.isSelected) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append(entity.id)
            }
        }

        if (TextUtils.isEmpty(stringBuilder)) {
            myToast("请选择问题标签")
            return
        }


        // Below API 19 a submit click that passes the checks does nothing further. The content
        // check's result arrives asynchronously, and only the exact string "true" goes on to
        // publish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //此方法只能在Android4.4以上版本使用
            webView?.evaluateJavascript("javascript:checkContentSize()", object : ValueCallback<String> {
                override fun onReceiveValue(s: String?) {
                    LogUtils.e("=====调用js返回值:$s")
                    if ("true" == s) {
                        publicQuestion(stringBuilder)
                    }
                }
            })
        }

    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun publicQuestion(stringBuilder: StringBuilder) {
        webView?.evaluateJavascript("getHtml()", object : ValueCallback<String> {
            override fun onReceiveValue(s: String) {
                LogUtils.e("=====调用js返回值html:$s")

                var htmlStr = if (s.startsWith("\"") && s.endsWith("\"")) {
                    s.substring(1, s.length - 1)
                } else {
                    ""
                }

                htmlStr = htmlStr.replace("\\u003C", "<").replace("\\u003E", ">").replace("\\", "")

                paramsForPub.put("special_column_question_title", et_q_title?.text.toString())
                paramsForPub.put("special_column_question_reply_description", htmlStr)
                paramsForPub.put("question_tags_id", stringBuilder.toString())
                presenter.publishQuestion(paramsForPub);

            }
        });
    }


    //加载更多
    override fun onLoadMoreRequested() {
        pageIndex++
        params.put("pageIndex", pageIndex.toString())
        presenter.loadData(params);
    }

    internal var webView: InnerWebView? = null
    internal var progressDialog: ProgressDialog? = null

    /**
     * JavaScript is needed for the editor page, and network images are allowed so that inserted
     * remote image URLs display.
     */
    private fun initWebViewSetting() {
        val settings = webView!!.getSettings()

        settings.setJavaScriptEnabled(true)
        settings.setBlockNetworkImage(false)
        webView!!.setWebChromeClient(object : WebChromeClient() {
            // Page alerts are shown as a native dialog that cannot be cancelled; returning true
            // tells the WebView the alert is handled, and confirm() releases the waiting script.
            override fun onJsAlert(webView: WebView, s: String, s1: String, jsResult: JsResult): Boolean {
                val builder = android.support.v7.app.AlertDialog.Builder(this@BianJiaoPublishQuestionActivity)
                builder.setTitle("提示")
                builder.setMessage(s1)
                builder.setPositiveButton("确定") { dialogInterface, i -> jsResult.confirm() }
                builder.setCancelable(false)
                builder.create()
                builder.show()
                return true
            }
        })
    }


    /**
     * Only the first returned photo is uploaded, always as type "image"; failures are ignored.
     */
    internal val mOnHanlderResultCallback: GalleryFinal.OnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>?) {
            if (resultList != null) {
                val file = File(resultList.get(0).getPhotoPath())
                upLoadFile(file, "image")

            }
        }

        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {

        }
    }

    /**
     * Bucket name used to build the public URL of an uploaded object.
     */
    private val bucket = "demobucket"
    private val uploadObject = "blackboard/"

    internal var msg: TextView? = null

    //转义后放入js单引号字符串
    private fun escapeJs(value: String?): String =
            value.toString().replace("\\", "\\\\").replace("'", "\\'")

    /**
     * Shows progress and starts the upload. The upload callback may arrive on another thread, so
     * all WebView work is posted to the main looper. The URL is built from the bucket name and the
     * request's object key. fileType decides which editor function receives it, and any exception
     * while inserting ends in a single unsupported-format toast.
     */
    fun upLoadFile(file: File, fileType: String) {
        showProgressDialog2("文件上传中")
        UploadFileOssUtils.upLoadFile(file, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                dismissProgressDialog()
                LogUtils.e("PutObject UploadSuccess")
                val fileUrl = "http://" + bucket + ".oss.example/" + request.objectKey
                LogUtils.e("==============资源上传成功!地址：$fileUrl")
                Handler(Looper.getMainLooper()).post {
                    try {
                        if (!TextUtils.isEmpty(fileUrl))
                            when (fileType) {
                                "image" -> //图片
                                    webView?.loadUrl("javascript:insertImage('${escapeJs(file.name)}','${escapeJs(fileUrl)}')")
                                "audio" -> //音频
                                    webView?.loadUrl("javascript:insertAudio('${escapeJs(file.name)}','${escapeJs(fileUrl)}')")
                                "video" -> {
                                    //取出第一帧,将其制作成缩略图，在第一楨上加入视频播放标志
                                    val media = MediaMetadataRetriever()
                                    // The video's first frame becomes the thumbnail. If no frame
                                    // is available, mergeBitmap receives null and throws inside
                                    // the try, which leads to the toast.
                                    media.setDataSource(file.path)
                                    val frameAtTime = media.frameAtTime
                                    val firstBitmap = frameAtTime
                                    val secondBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_vedio)
                                    val mergeBitmap = mergeBitmap(firstBitmap, secondBitmap)
                                    // The merged thumbnail is saved in the cache directory, and
                                    // its path is passed as the third argument to insertVideo.
                                    val thumbPath = FileUtil.saveBitmap(InnerAPI.context.cacheDir.path, mergeBitmap)
                                    LogUtils.e("缓存路径：" + InnerAPI.context.cacheDir.path + ",图片路径=" + thumbPath)
                                    //加入视频
                                    webView?.loadUrl("javascript:insertVideo('${escapeJs(file.name)}','${escapeJs(fileUrl)}','${escapeJs(thumbPath)}')")
                                }
                            }
                    } catch (e: Exception) {
                        myToast("不支持该文件格式")
                    }

                }

            }

            // Logs the local or service error, closes progress, then offers a retry on the UI
            // thread that calls upLoadFile again with the same file and type.
            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace()
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode  " + serviceException.errorCode)
                    LogUtils.e("RequestId " + serviceException.requestId)
                    LogUtils.e("HostId " + serviceException.hostId)
                    LogUtils.e("RawMessage " + serviceException.rawMessage)
                }
                dismissProgressDialog()
                LogUtils.e("上传资源出错了：")
                runOnUiThread {
                    //上传失败后询问是否重新上传
                    if (alertDialog?.isShowing != true) {
                        val builder = AlertDialog.Builder(this@BianJiaoPublishQuestionActivity, android.R.style.Theme_Holo_Light_Dialog)
                        builder.setTitle("提示")
                        builder.setMessage("资源添加失败，是否重新添加？")
                        builder.setPositiveButton("确定") { p0, p1 ->
                            upLoadFile(file, fileType)
                        }
                        builder.setNegativeButton("取消") { p0, p1 -> p0.dismiss() }
                        alertDialog = builder.create()
                        alertDialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                        alertDialog?.show()
                    } else {
                        alertDialog?.show()
                    }
                }

            }
        })

    }

    /**
     * setContentView is called after show(), which is when the dialog's content view is replaced.
     * If the dialog is already showing, only the cached message view's text is updated.
     */
    private fun showProgressDialog2(hint: String) {
        val b = !progressDialog!!.isShowing
        if (b) {
            progressDialog!!.show()
            progressDialog!!.setContentView(R.layout.dialog)
            msg = progressDialog?.findViewById<TextView>(R.id.id_tv_loadingmsg) as TextView
            msg?.setText(hint)
        } else {
            msg?.setText(hint)
        }

    }

    /**
     * Safe to call when nothing is showing, and called on both upload outcomes.
     */
    fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    //合并
    fun mergeBitmap(firstBitmap: Bitmap, secondBitmap: Bitmap): Bitmap {
        val bitmap = Bitmap.createBitmap(firstBitmap.width, firstBitmap.height, firstBitmap.config)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(firstBitmap, Matrix(), null)
        canvas.drawBitmap(secondBitmap, (firstBitmap.width / 2 - secondBitmap.width / 2).toFloat(), (firstBitmap.height / 2 - secondBitmap.height / 2).toFloat(), null)
        return bitmap
    }

    /**
     * Kept so that later upload failures reuse the retry dialog instead of creating a new one.
     */
    var alertDialog: AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.acticity_bianjiao_publish_qa
}
