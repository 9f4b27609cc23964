/*
 * Maps a security token service reply: a request id, the assumed role user (role id and Arn), and
 * temporary credentials made of an access key id, key secret, security token and expiration.
 * Fields keep capitalized names such as AccessKeyId, so a parser that maps by field name needs
 * keys spelled exactly that way.
 */
package com.dralenex.teacher.module_banjixing.bean;

public class STSToken {

    private AssumedRoleUserBean AssumedRoleUser;
    private CredentialsBean Credentials;
    private String RequestId;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public AssumedRoleUserBean getAssumedRoleUser() {
        return AssumedRoleUser;
    }

    public void setAssumedRoleUser(AssumedRoleUserBean AssumedRoleUser) {
        this.AssumedRoleUser = AssumedRoleUser;
    }

    public CredentialsBean getCredentials() {
        return Credentials;
    }

    public void setCredentials(CredentialsBean Credentials) {
        this.Credentials = Credentials;
    }

    public static class AssumedRoleUserBean {

        private String AssumedRoleId;
        private String Arn;

        public String getAssumedRoleId() {
            return AssumedRoleId;
        }

        public void setAssumedRoleId(String AssumedRoleId) {
            this.AssumedRoleId = AssumedRoleId;
        }

        public String getArn() {
            return Arn;
        }

        public void setArn(String Arn) {
            this.Arn = Arn;
        }
    }

    public static class CredentialsBean {

        /**
         * All credential parts are plain strings. Expiration is not parsed here, so deciding
         * whether the token has expired is left to the caller.
         */
        private String SecurityToken;
        private String Expiration;
        private String AccessKeySecret;
        private String AccessKeyId;

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        /**
         * Assignment works without this. only because the parameter name starts lower-case and so
         * differs from the field.
         */
        public void setAccessKeySecret(String accessKeySecret) {
            AccessKeySecret = accessKeySecret;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            AccessKeyId = accessKeyId;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }
    }
}
