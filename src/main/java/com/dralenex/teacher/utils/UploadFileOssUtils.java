package com.dralenex.teacher.utils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dralenex.teacher.application.JBYApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads the files that the teacher attaches (recordings, pictures, videos) to the app's object storage through
 * the Aliyun OSS SDK. Temporary credentials come from the backend's STS endpoint (Constants.getSTSToken); its reply
 * holds "AccessKeyId", "AccessKeySecret", "SecurityToken" and "Expiration" (at the top level or under "data" or
 * "result"). The storage endpoint is the backend
 * (Constants.URL, so AppEnvironment.baseUrl()) and the bucket DEFAULT_BUCKET. The callback gets the request, whose object key is the file's
 * path in the bucket ("app/upload/yyyyMMdd/&lt;random&gt;.&lt;ext&gt;").
 */
public class UploadFileOssUtils {

    public static final String DEFAULT_BUCKET = "teacher-files";

    private static OSSClient ossClient;

    private UploadFileOssUtils() {
    }

    /** Reads the STS reply from the backend each time the SDK needs fresh credentials. */
    private static class StsCredentialProvider extends OSSFederationCredentialProvider {
        @Override
        public OSSFederationToken getFederationToken() throws ClientException {
            try {
                Request request = new Request.Builder().url(Constants.getSTSToken).get().build();
                Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
                String body = response.body() == null ? "" : response.body().string();
                JSONObject json = new JSONObject(body);
                JSONObject token = json;
                if (!json.has("AccessKeyId")) {
                    JSONObject inner = json.optJSONObject("data");
                    if (inner == null) {
                        inner = json.optJSONObject("result");
                    }
                    if (inner != null) {
                        token = inner;
                    }
                }
                if (!token.has("AccessKeyId")) {
                    throw new ClientException("STS reply without credentials: " + body);
                }
                return new OSSFederationToken(token.getString("AccessKeyId"), token.getString("AccessKeySecret"),
                        token.optString("SecurityToken"), token.optString("Expiration"));
            } catch (ClientException e) {
                throw e;
            } catch (Exception e) {
                throw new ClientException("STS request failed: " + e.getMessage(), e);
            }
        }
    }

    private static synchronized OSSClient client() {
        if (ossClient == null) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            conf.setHttpDnsEnable(false);
            ossClient = new OSSClient(JBYApplication.getContext(), Constants.URL, new StsCredentialProvider(), conf);
        }
        return ossClient;
    }

    /** The object key for a file: "app/upload/yyyyMMdd/&lt;random&gt;.&lt;ext&gt;". */
    private static String objectKeyFor(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : "";
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return "app/upload/" + day + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
    }

    /** Uploads the file in the background; the callback runs on the SDK's thread. */
    public static OSSAsyncTask<PutObjectResult> upLoadFile(File file,
                                                          OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest request = new PutObjectRequest(DEFAULT_BUCKET, objectKeyFor(file), file.getAbsolutePath());
        return client().asyncPutObject(request, callback);
    }
}
