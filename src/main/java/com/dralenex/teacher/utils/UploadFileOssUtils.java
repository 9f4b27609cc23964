package com.dralenex.teacher.utils;

import android.net.Uri;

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
import com.dralenex.teacher.module_banjixing.bean.STSToken;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads the files that the teacher attaches (recordings, pictures, videos) to the app's object storage through
 * the Aliyun OSS SDK. Temporary credentials come from the backend's STS endpoint (Constants.getSTSToken), whose reply
 * is an {@link STSToken} ("Credentials": "AccessKeyId", "AccessKeySecret", "SecurityToken", "Expiration"). The storage
 * endpoint is the backend (Constants.URL, so AppEnvironment.baseUrl()) and the bucket DEFAULT_BUCKET. The callback
 * gets the request, whose object key is the file's path in the bucket ("app/upload/yyyyMMdd/&lt;random&gt;.&lt;ext&gt;").
 */
public class UploadFileOssUtils {

    public static final String DEFAULT_BUCKET = "teacher-files";

    private static OSSClient ossClient;

    private UploadFileOssUtils() {
    }

    /** Reads the STS reply (an {@link STSToken}) from the backend each time the SDK needs fresh credentials. */
    private static class StsCredentialProvider extends OSSFederationCredentialProvider {
        @Override
        public OSSFederationToken getFederationToken() throws ClientException {
            String body = "";
            try {
                Request request = new Request.Builder().url(Constants.getSTSToken).get().build();
                Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
                body = response.body() == null ? "" : response.body().string();
                STSToken.CredentialsBean token = new Gson().fromJson(body, STSToken.class).getCredentials();
                return new OSSFederationToken(token.getAccessKeyId(), token.getAccessKeySecret(),
                        token.getSecurityToken(), token.getExpiration());
            } catch (Exception e) {
                throw new ClientException("STS request failed: " + e + " " + body, e);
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
            // The Host header for an endpoint that the SDK takes for an IP address (it sends none of its own then).
            conf.setIpWithHeader(Uri.parse(Constants.URL).getEncodedAuthority());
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
