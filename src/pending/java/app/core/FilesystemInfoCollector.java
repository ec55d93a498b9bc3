/*
 * Declares a collector named "filesystem" that adds filesystem, mount, CPU and memory details to a
 * JSON object after the base collector's own fields. Shell command strings go through
 * putKeyAsValue and /proc paths through putGlobalValue; what each of those helpers stores is up to
 * JsonUtils2.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class FilesystemInfoCollector extends BaseCollector {

    @Override
    public String name() {
        return "filesystem";
    }

    @Override
    public void fillJson(JSONObject jsonObject) throws JSONException {
        // Base fields are written first, so the entries below are added after them.
        super.fillJson(jsonObject);
        JsonUtils2.putKeyAsValue(jsonObject, "ls -a /system/bin");
        JsonUtils2.putKeyAsValue(jsonObject, "ls -a /system/xbin");
        JsonUtils2.putKeyAsValue(jsonObject, "ls -al /system/build.prop");
        JsonUtils2.putGlobalValue(jsonObject, "/proc/self/mountinfo");
        JsonUtils2.putGlobalValue(jsonObject, "/proc/self/mounts");
        JsonUtils2.putGlobalValue(jsonObject, "/proc/cpuinfo");
        JsonUtils2.putGlobalValue(jsonObject, "/proc/meminfo");
        JsonUtils2.putKeyAsValue(jsonObject, "df");
        JsonUtils2.putKeyAsValue(jsonObject, "stat -f /data");
        JsonUtils2.putKeyAsValue(jsonObject, "stat -f /");
        JsonUtils2.putKeyAsValue(jsonObject, "zcat /proc/config.gz");
        JsonUtils2.putKeyAsValue(jsonObject, "zipinfo /etc/security/otacerts.zip");
    }

    @Override
    public boolean isEnabled() {
        // Always returns false, so a caller that checks isEnabled before fillJson skips this
        // collector.
        return false;
    }

}
