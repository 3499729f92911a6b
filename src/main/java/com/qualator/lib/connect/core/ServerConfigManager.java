/*
 * Chooses which server to connect to and keeps the server list current. Configuration text is a
 * JSON object, possibly wrapped in a callback(...) call, holding an entry list and a safelink
 * list. It is cached in preferences, falls back to a bundled asset, and is refreshed over HTTP.
 * getConnectEntry loads the lists lazily, and pickEntry walks them by per-entry attempt counts,
 * falling back to safe links and forcing a refresh when every normal entry is used up. reset and
 * resetConnectList clear the in-memory lists so the next pick re-reads the cache.
 */
package com.qualator.lib.connect.core;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.HttpClientFactory;
import com.fenvolin.net.request.UrlRequest;
import com.qualator.lib.connect.support.ConnectHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class ServerConfigManager {
    private final Logger2 logger = ConnectHelper.getLog();

    private static ServerConfigManager instance;

    /**
     * Attempt counts live on these entry objects, so dropping the lists resets every count except
     * on the entry kept as lastConnect.
     */
    private List<ServerEntry> ipList;
    private List<ServerEntry> safeLinkList;
    private ServerEntry currentEntry;
    private ServerEntry lastConnect;

    private ServerConfigManager() {
        super();
    }

    public static ServerConfigManager getInstance() {
        if (instance == null) {
            instance = new ServerConfigManager();
        }
        return instance;
    }

    public void syncServerConfig(Context context) {
        // Without a cached config the response is fetched in-line with executeSync and saved; with
        // one, only a throttled background refresh runs.
        if (TextUtils.isEmpty(ConnectHelper.getPrefs(context).getString("connect_server_config"))) {
            logger.debug("will request server conf sync");
            String conf = HttpClientFactory.executeSync(new UrlRequest(context, "http://127.0.0.1:18085/server_conf.json"));
            logger.debug("request server conf success : " + conf);
            if (!TextUtils.isEmpty(conf)) {
                saveServerConfig(context, conf);
            }
        } else {
            fetchServerConfig(context, false);
        }
    }

    /**
     * Each call counts one attempt on the returned entry; e.g. after two calls return the same
     * list entry its count is 2, and the next call moves on.
     */
    public synchronized ServerEntry getConnectEntry(Context context) {
        String serverConfig;
        // Lists are parsed only when empty, so a newer cached config takes effect only after reset
        // or resetConnectList clears them.
        if (ipList == null || ipList.size() == 0) {
            serverConfig = ConnectHelper.getPrefs(context).getString("connect_server_config");
            if (TextUtils.isEmpty(serverConfig)) {
                serverConfig = readAssetConfig(context);
            }
            if (TextUtils.isEmpty(serverConfig)) {
                // Returns null when neither preferences nor the asset supply text.
                return null;
            }
            ipList = parseEntryList(serverConfig);
            safeLinkList = parseSafeLinks(serverConfig);
        }
        ServerEntry entry = pickEntry(context);
        if (entry != null)
            entry.connectCount++;
        if (entry != null)
            currentEntry = entry;
        return entry;
    }

    public void reset() {
        ipList = null;
        safeLinkList = null;
        currentEntry = null;
        lastConnect = null;
    }

    /**
     * Keeps the current entry with a zero count so pickEntry retries it up to twice before
     * scanning the freshly reloaded lists.
     */
    public void resetConnectList() {
        lastConnect = currentEntry;
        if (lastConnect != null)
            lastConnect.connectCount = 0;
        ipList = null;
        safeLinkList = null;
        currentEntry = null;
    }

    public ServerEntry getCurrentEntry() {
        return currentEntry;
    }

    /**
     * Normal entries allow 2 attempts each and safe links 3, scanned in list order, which for
     * saved config is sortByWeight's order.
     */
    private synchronized ServerEntry pickEntry(Context context) {
        ServerEntry result = null;
        // Once lastConnect reaches 2 attempts the scan below takes over, since only reset and
        // resetConnectList replace lastConnect.
        if (lastConnect != null && lastConnect.connectCount < 2) {
            logger.verbose("try lastConnect ip ");
            result = lastConnect;
        } else {
            if (ipList != null && ipList.size() != 0) {
                for (ServerEntry entry : ipList) {
                    if (entry.connectCount < 2) {
                        return entry;
                    }
                }
                //所有地址都不可用时，强制刷新配置并尝试安全链路
                fetchServerConfig(context, true);
                if (safeLinkList != null && safeLinkList.size() != 0) {
                    for (ServerEntry entry : safeLinkList) {
                        if (entry.connectCount < 3) {
                            return entry;
                        }
                    }
                    logger.error("no server can be use !");
                } else {
                    logger.error("saveLinkList is null ");
                }
            } else {
                logger.error("ipList is null ");
            }
        }
        // Null when lastConnect is not usable and every entry is used up or the lists are empty.
        return result;
    }

    private List<ServerEntry> parseEntryList(String conf) {
        List<ServerEntry> list = new ArrayList<>();
        if (!TextUtils.isEmpty(conf)) {
            try {
                // Strips a callback wrapper so JSONP-style text parses as JSON; e.g.
                // callback({"entry":[]}) becomes {"entry":[]} once the trailing parenthesis is
                // cut.
                conf = conf.replaceAll("im_jsonconf_callback\\(", "").replaceAll("callback\\(", "");
                if (conf.endsWith(")")) {
                    conf = conf.substring(0, conf.length() - 1);
                }
                // A malformed config or a missing entry array ends in the empty catch below,
                // returning the entries added before the error.
                JSONObject json = new JSONObject(conf);
                JSONArray array = json.getJSONArray("entry");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    ServerEntry entry = new ServerEntry();
                    // Either ip or address is accepted, so both the fetched format and the one
                    // written by toJsonConfig load.
                    entry.address = object.optString("ip");
                    entry.port = object.optInt("port");
                    entry.weight = object.optInt("weight");
                    //ip 为空时读取 address 字段
                    if(TextUtils.isEmpty(entry.address)){
                        entry.address = object.optString("address");
                    }
                    // Entries with an empty address or a port of 0 or less are dropped.
                    if (entry.isValid()) {
                        list.add(entry);
                    }
                }
            } catch (Exception e) {
            }
        }
        return list;
    }

    /**
     * Applies the same unwrapping, fallback and validity rules as parseEntryList to the safelink
     * array and its link field.
     */
    private List<ServerEntry> parseSafeLinks(String conf) {
        List<ServerEntry> list = new ArrayList<>();
        if (!TextUtils.isEmpty(conf)) {
            try {
                conf = conf.replaceAll("im_jsonconf_callback\\(", "").replaceAll("callback\\(", "");
                if (conf.endsWith(")")) {
                    conf = conf.substring(0, conf.length() - 1);
                }
                JSONObject json = new JSONObject(conf);
                JSONArray array = json.getJSONArray("safelink");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    ServerEntry entry = new ServerEntry();
                    entry.address = object.optString("link");
                    entry.port = object.optInt("port");
                    entry.weight = object.optInt("weight");
                    //link 为空时读取 address 字段
                    if(TextUtils.isEmpty(entry.address)){
                        entry.address = object.optString("address");
                    }
                    if (entry.isValid()) {
                        list.add(entry);
                    }
                }
            } catch (Exception e) {
            }
        }
        return list;
    }

    private void fetchServerConfig(Context context, boolean force) {
        if (!force) {
            // Only saveServerConfig sets this time, so failed or unusable fetches do not delay the
            // next try; e.g. a save 5 minutes ago skips and one 11 minutes ago fetches, and
            // Math.abs also measures a future stored time by its distance.
            long lastCheckTime = ConnectHelper.getPrefs(context).getLong("last_check_server_time");
            //10分钟内不重复拉取
            if (Math.abs(System.currentTimeMillis() - lastCheckTime)
                    < 600000L)
                return;
        }
        HttpClientFactory.executeAsync(new UrlRequest(context, "http://127.0.0.1:18085/server_conf.json"),
                new ServerConfigCallback(this, context));
    }

    /**
     * Used for both the sync response and the async callback. Text containing neither "entry" nor
     * "safelink", or giving no valid server in either list, is ignored, leaving the cache and the
     * check time untouched.
     */
    void saveServerConfig(Context context, String conf) {
        if (TextUtils.isEmpty(conf)) {
            return;
        }
        if (conf.indexOf("entry") < 0 && conf.indexOf("safelink") < 0) {
            return;
        }
        List<ServerEntry> list = parseEntryList(conf);
        List<ServerEntry> saveLinkList = parseSafeLinks(conf);
        if (list.isEmpty() && saveLinkList.isEmpty()) {
            return;
        }
        // Only normal entries are reordered by weight; safe links keep their received order.
        String config = toJsonConfig(sortByWeight(list), saveLinkList);
        // Stored in toJsonConfig's address form, which the parsers read through their address
        // fallback.
        ConnectHelper.getPrefs(context).putString("connect_server_config", config.toString());
        ConnectHelper.getPrefs(context).putLong("last_check_server_time", System.currentTimeMillis());
        logger.verbose("obtain server config success:[" + config.toString() + "]");
    }

    /**
     * 根据权重排序
     *
     * @param entries
     * @return List<ServerEntry>
     */
    private List<ServerEntry> sortByWeight(List<ServerEntry> entries) {
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < entries.size(); i++) {
            set.add(entries.get(i).weight);
        }
        Integer[] weights = new Integer[set.size()]; //=set.toArray() 报Object[]无法赋值给Integer[]
        set.toArray(weights);
        Arrays.sort(weights); //升序排列
        Map<Integer, ArrayList<ServerEntry>> map = new HashMap<>();
        for (int i = 0; i < weights.length; i++) {
            map.put(weights[i], new ArrayList<ServerEntry>());
        }
        for (int i = 0; i < entries.size(); i++) {
            ServerEntry entry = entries.get(i);
            ArrayList<ServerEntry> list = map.get(entry.weight);
            list.add(list.size() != 0 ? Math.abs(new Random().nextInt(list.size())) : 0, entry);
        }
        List<ServerEntry> result = new ArrayList<>();
        for (int i = 0; i < weights.length; i++) {
            result.addAll(map.get(weights[i]));
        }
        return result;
    }

    /**
     * Returns an empty string when the asset is missing or unreadable, which getConnectEntry
     * treats as no config.
     */
    private String readAssetConfig(Context context) {
        InputStream input = null;
        ByteArrayOutputStream bbos = null;
        String conf = "";
        try {
            //本地无缓存配置时，读取assets下的配置文件兜底
            input = context.getAssets().open("server.conf");
            if (input == null) {
                return conf;
            }
            bbos = new ByteArrayOutputStream();
            int len = -1;
            byte[] buffer = new byte[2048];
            while ((len = input.read(buffer)) != -1) {
                bbos.write(buffer, 0, len);
            }
            // Decoded with the platform default charset.
            conf = new String(bbos.toByteArray());
        } catch (Exception e) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
            if (bbos != null) {
                try {
                    bbos.close();
                } catch (Exception e) {
                }
            }
        }
        return conf;
    }

    /**
     * Writes both lists with address, port and weight; attempt counts are not kept. Returns null
     * if building the JSON fails.
     */
    private String toJsonConfig(List<ServerEntry> list, List<ServerEntry> saveLinkList) {
        String result = null;
        try {
            JSONObject json = new JSONObject();
            JSONArray entrys = new JSONArray();
            JSONArray saveLinkListArr = new JSONArray();
            for (ServerEntry entry : list) {
                JSONObject item = new JSONObject();
                item.put("address", entry.address);
                item.put("port", entry.port);
                item.put("weight", entry.weight);
                entrys.put(item);
            }
            json.put("entry", entrys);

            for (ServerEntry entry : saveLinkList) {
                JSONObject item = new JSONObject();
                item.put("address", entry.address);
                item.put("port", entry.port);
                item.put("weight", entry.weight);
                saveLinkListArr.put(item);
            }
            json.put("safelink", saveLinkListArr);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
