/*
 * Screen for writing a blackboard notice and sending it to the ticked classes, with optional voice
 * clips. loadClasses fills a multiple-choice list whose ticks are mirrored into each bean's
 * selected flag; the recorder button's finish callback passes each clip to addRecording, which
 * adds an MP3 to recorders. publish checks the input, disables the button and starts uploadVoices,
 * which uploads the clips one by one inside callbacks and appends an audio tag per returned
 * address before publishNotice sends the notice; each failure re-enables the button.
 * getPathByUri4kitkat and getDataColumn are static and use no state of the screen.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.adapter.XiaoHeiBanAdapter;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity2;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.BigorLittle;
import com.dralenex.teacher.utils.JNIMp3Encode;
import com.dralenex.teacher.view.view.AudioRecorderButton;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Publishes a blackboard notice (title, content and recorded voice clips) to the classes the
 * teacher ticks; opened from the blackboard list. The clips are encoded to MP3 and uploaded first;
 * their addresses go into the notice's content as audio elements. Also lends AddTeaRemarksActivity the path lookup of a picked file and
 * XiaoHeiBanAdapter its voice clip holder.
 */
public class PublishBlackBoardActivity extends BaseActivity {

    private EditText etTitle;
    private EditText etContent;
    private ListView lvClass;
    private Button btnPublish;
    private AudioRecorderButton btnRecord;
    /**
     * Class beans in list order; their selected flags, not the ListView, decide which classes
     * publish sends to.
     */
    private final List<TeacherClassEntity2.DataBean> classList = new ArrayList<>();
    /**
     * Clips in recording order, which is also the order of their audio tags in the notice; shared
     * with recorderAdapter, which shows them.
     */
    private final List<Recorder> recorders = new ArrayList<>();
    private XiaoHeiBanAdapter recorderAdapter;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_publish_black_board);
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
        lvClass = (ListView) findViewById(R.id.lv_class);
        btnPublish = (Button) findViewById(R.id.btn_publish);
        btnRecord = (AudioRecorderButton) findViewById(R.id.btn_record);
        // The adapter gets the recorders list itself, so adding to it and calling
        // notifyDataSetChanged updates the screen.
        recorderAdapter = new XiaoHeiBanAdapter(this, recorders);
        ((ListView) findViewById(R.id.lv_recorder)).setAdapter(recorderAdapter);
    }

    @Override
    public void initData() {
        setTitleText("发布小黑板");
        // Several classes can be ticked at once.
        lvClass.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the row's checked state after the click into the bean, e.g. a second
                // click on a ticked row clears its flag.
                classList.get(position).setSelected(lvClass.isItemChecked(position));
            }
        });
        btnPublish.setOnClickListener(this);
        btnRecord.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void recording(int seconds) {
            }

            @Override
            public void onFail() {
                Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(final float seconds, final String filePath) {
                // Each finished recording becomes a clip in the list.
                addRecording(seconds, filePath);
            }
        });
        loadClasses();
    }

    private void loadClasses() {
        JiaoShiXingProtocol.getClassList(userId, teaRole, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                TeacherClassEntity2 entity = new Gson().fromJson(response, TeacherClassEntity2.class);
                // On a failed or data-less answer the earlier class list and its ticks stay as
                // they were.
                if (entity == null || entity.status != 200 || entity.getData() == null) {
                    Toast.makeText(context, entity == null ? "加载班级失败" : entity.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                classList.addAll(entity.getData());
                List<String> names = new ArrayList<>();
                for (TeacherClassEntity2.DataBean bean : classList) {
                    names.add(bean.getGradename() + bean.getClassname());
                }
                // The system multiple-choice row layout shows a checkbox that follows the
                // ListView's checked state.
                lvClass.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs before the publish check.
        super.onClick(v);
        if (v.getId() == R.id.btn_publish) {
            publish();
        }
    }

    private void publish() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Checks run in order title, then content or clip, then classes; the first failing one
        // shows its toast and stops.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(context, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // Empty content is allowed when at least one clip exists.
        if (TextUtils.isEmpty(content) && recorders.isEmpty()) {
            Toast.makeText(context, "请输入内容或录音", Toast.LENGTH_SHORT).show();
            return;
        }
        // Ticked class ids joined with commas in list order, e.g. ticked ids 12 and 15 give
        // "12,15".
        StringBuilder classIds = new StringBuilder();
        for (TeacherClassEntity2.DataBean bean : classList) {
            if (bean.isSelected()) {
                if (classIds.length() > 0) classIds.append(",");
                classIds.append(bean.getClassid());
            }
        }
        if (classIds.length() == 0) {
            Toast.makeText(context, "请选择班级", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled so the chain can't start twice; every upload failure and publishNotice's
        // callbacks enable it again.
        btnPublish.setEnabled(false);
        // The typed content is HTML-escaped before audio tags are appended, so e.g. "a<b" becomes
        // "a&lt;b" and stays text; the chain starts at clip 0.
        uploadVoices(0, new StringBuilder(Html.escapeHtml(content)), title, classIds.toString());
    }

    /**
     * The recorder's raw clip is turned into an MP3 beside it; the list shows it by its length.
     */
    private void addRecording(float seconds, String filePath) {
        try {
            // bigtolittle returns the path the encoder reads; its .tmp suffix is swapped for .mp3
            // to name the output beside it.
            String pcm = BigorLittle.bigtolittle(filePath);
            String mp3 = pcm.replace(".tmp", ".mp3");
            // On a false return the intermediate file stays and no clip is added.
            if (!JNIMp3Encode.encode(pcm, mp3)) {
                Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The intermediate file is deleted only after a good encode.
            new File(pcm).delete();
            // The Recorder keeps the MP3 path and the length reported by the recorder button.
            recorders.add(new Recorder(seconds, mp3));
            recorderAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the clips one after the other, adding each one's address to the content, then
     * publishes.
     */
    private void uploadVoices(final int index, final StringBuilder message, final String title, final String classIds) {
        // The end of the chain: with no clips this publishes at once; with two clips the chain
        // runs index 0, then 1, then 2, which publishes.
        if (index >= recorders.size()) {
            publishNotice(message.toString(), title, classIds);
            return;
        }
        // The next upload starts only inside the previous one's success callback, so clips go one
        // at a time and their tags land in recording order.
        JiaoShiXingProtocol.upLoadBlackBoardFile(this, new File(recorders.get(index).filePath), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed clip stops the chain and nothing is published; the next tap starts
                // again from clip 0 and uploads every clip again.
                btnPublish.setEnabled(true);
                Toast.makeText(context, "语音上传失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                String url = null;
                try {
                    JSONObject json = new JSONObject(response);
                    // Only status 200 yields an address, read from the data field as a string.
                    if (json.optInt("status") == 200) {
                        url = json.optString("data");
                    }
                } catch (Exception e) {
                    url = null;
                }
                // A missing or empty address counts as a failure too.
                if (TextUtils.isEmpty(url)) {
                    btnPublish.setEnabled(true);
                    Toast.makeText(context, "语音上传失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each clip becomes a paragraph holding an audio element with controls; the
                // address is escaped for the attribute.
                message.append("<p><audio controls src=\"").append(Html.escapeHtml(url)).append("\"></audio></p>");
                // Recurses from inside the callback; the one message builder is shared by every
                // step.
                uploadVoices(index + 1, message, title, classIds);
            }
        });
    }

    private void publishNotice(String message, String title, String classIds) {
        // The notice goes out as the HTML message together with the title and the comma list of
        // class ids.
        JiaoShiXingProtocol.publishTeacherBlackBoardItem(userId, teaRole, message, title, classIds, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                btnPublish.setEnabled(true);
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Re-enabled for any answer, so a rejected publish can be retried.
                btnPublish.setEnabled(true);
                ResponseData data = new Gson().fromJson(response, ResponseData.class);
                if (data != null && data.status == 200) {
                    Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                    // Success closes the screen.
                    finish();
                } else {
                    // Otherwise the server's message shows, or a fixed text when the reply didn't
                    // parse.
                    Toast.makeText(context, data == null ? "发布失败" : data.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A recorded voice clip: its length in seconds and its file.
     */
    public static class Recorder {
        /**
         * Length in seconds as reported by the recorder button.
         */
        public float time;
        /**
         * Path of the encoded MP3 that uploadVoices sends.
         */
        public String filePath;

        public Recorder(float time, String filePath) {
            this.time = time;
            this.filePath = filePath;
        }
    }

    /**
     * The file path behind a picked content Uri (documents, downloads, media, plain content or file
     * Uris), or null when it can't be told.
     */
    @SuppressLint("NewApi")
    public static String getPathByUri4kitkat(final Context context, final Uri uri) {
        // DocumentsContract exists from API 19 on; @SuppressLint covers its calls, which run only
        // past this check.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            // A document id splits at its colons into a kind or volume and the rest, e.g.
            // "image:42" gives "image" and "42".
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Only the primary volume resolves, e.g. "primary:Download/a.pdf" becomes the
                // external storage root plus /Download/a.pdf; other volumes fall through to null.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // The downloads id must be a whole number; anything else throws
                    // NumberFormatException and gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri = null;
                // image, video and audio map to their MediaStore tables; any other kind gives
                // null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) return null;
                // Looks up the one row whose _id is the part after the colon.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            // A document from any other provider, or on a non-primary volume, gives null.
            return null;
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Any other content Uri is asked for its data column directly.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already holds the path.
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // The MediaStore DATA column, which holds a file path when the provider fills it.
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            // Only the first row is read; no row gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every way out, including the returns inside try and catch.
            if (cursor != null) cursor.close();
        }
        return null;
    }
}
