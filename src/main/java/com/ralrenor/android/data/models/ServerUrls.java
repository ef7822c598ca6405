/*
 * Carries the server addresses the app connects to: the main domain, a WebSocket URL, a file
 * domain and two avatar URL values, one for lookups by id and one by user name. Values are
 * collected on the nested builder, whose setters return the builder for chaining, and are then
 * copied into public fields by passing the builder to the constructor.
 */
package com.ralrenor.android.data.models;

public class ServerUrls {

    public String domainServer;
    public String webSocketServerUrl;
    public String domainFiles;
    public String avatarUrlById;
    public String avatarUrlByUserName;

    /**
     * Builder fields that were never set arrive here as null; there is no build method, so callers
     * write new ServerUrls(builder).
     */
    public ServerUrls(ServerUrlsBuilder builder) {
        this.domainServer = builder.domainServer;
        this.webSocketServerUrl = builder.webSocketServerUrl;
        this.domainFiles = builder.domainFiles;
        this.avatarUrlById = builder.avatarUrlById;
        this.avatarUrlByUserName = builder.avatarUrlByUserName;
    }

    public static class ServerUrlsBuilder {
        private String domainServer;
        private String webSocketServerUrl;
        private String domainFiles;
        private String avatarUrlById;
        private String avatarUrlByUserName;

        public ServerUrlsBuilder avatarUrlById(String avatarUrlById) {
            this.avatarUrlById = avatarUrlById;
            return this;
        }

        public ServerUrlsBuilder avatarUrlByUserName(String avatarUrlByUserName) {
            this.avatarUrlByUserName = avatarUrlByUserName;
            return this;
        }

        public ServerUrlsBuilder domainFiles(String domainFiles) {
            this.domainFiles = domainFiles;
            return this;
        }

        public ServerUrlsBuilder domainServer(String domainServer) {
            this.domainServer = domainServer;
            return this;
        }

        public ServerUrlsBuilder webSocketServerUrl(String webSocketServerUrl) {
            this.webSocketServerUrl = webSocketServerUrl;
            return this;
        }
    }

}
