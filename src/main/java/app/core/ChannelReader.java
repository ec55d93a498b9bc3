/*
 * Reads marketing attributes encoded in the name of one entry inside the app's own installed
 * archive and passes them to a callback. getInstance keeps a single shared reader whose context
 * comes from the first call. readChannel locates the archive and delegates to readPropertyFromApk,
 * which scans the entries once and stops at the first match.
 */
package app.core;

import android.content.Context;

import com.android.basecomp.channel.bean.AppPropertyBean;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ChannelReader {
    public static ChannelReader instance;
    public Context context;
    public String tag = "ChannelUtil";

    /**
     * Later calls return the existing reader and ignore the context passed in.
     */
    public static ChannelReader getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelReader(context);
        }
        return instance;
    }

    public ChannelReader(Context context) {
        this.context = context;
    }

    public ChannelReader readChannel(ChannelCallback callBack) {
        String path = this.context.getApplicationInfo().sourceDir;
        AppPropertyBean appPropertyBean = new AppPropertyBean();
        try {
            // On an IOException the callback still receives the empty bean created above.
            appPropertyBean = readPropertyFromApk(path, "channel");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (callBack != null) {
            callBack.onChannelRead(appPropertyBean);
        }
        return this;
    }

    public AppPropertyBean readPropertyFromApk(String apkPath, String entryName) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(apkPath));
        ZipInputStream zipInput = new ZipInputStream(in);
        AppPropertyBean appPropertyBean = new AppPropertyBean();
        try {
        while (true) {
            ZipEntry entry = zipInput.getNextEntry();
            if (entry == null) {
                break;
            }
            if (entry.isDirectory()) {
                continue;
            }
            String name = entry.getName();
            // Only entries whose name contains entryName and does not contain ".json" are parsed.
            if (StringUtils.isEmpty(name) || !name.contains(entryName) || name.contains(".json")) {
                continue;
            }
            // Entry name parts after the first "_" are "key.value" pairs
            String[] dropArr = name.split("_");
            int count = dropArr.length;
            if (count > 1) {
                for (int i = 1; i < count; i++) {
                    String aDrop = dropArr[i];
                    // Example: "META-INF/channel_channel.store_medium.ads" yields channel=store
                    // and medium=ads; a part like "channel.a.b" keeps only "a", and unknown keys
                    // are ignored.
                    String[] dropSplit = aDrop.split("\\.");
                    if (dropSplit != null && dropSplit.length > 1) {
                        String key = dropSplit[0];
                        String value = dropSplit[1];
                        if (key.equals("channel")) {
                            appPropertyBean.setChannel(value);
                        } else if (key.equals("userSource")) {
                            appPropertyBean.setSource(value);
                        } else if (key.equals("medium")) {
                            appPropertyBean.setMedium(value);
                        } else if (key.equals("campaign")) {
                            appPropertyBean.setCampaign(value);
                        }
                    }
                }
            }
            AppLogger.info(this.tag, "channel appPropertyBean:" + appPropertyBean);
            // Only the first matching entry is parsed; later entries are never read.
            break;
        }
        } finally {
            try {
                // Closing the zip stream also closes the buffered and underlying file streams.
                zipInput.closeEntry();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                zipInput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Fields with no matching key in the entry name are left as the new bean holds them.
        return appPropertyBean;
    }
}
