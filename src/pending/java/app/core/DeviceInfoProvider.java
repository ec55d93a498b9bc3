/*
 * Gathers kernel, memory and data-partition figures into a map published under the provider name
 * "kernel". collect fills an insertion-ordered map with the uname strings, total and used RAM, and
 * total and used bytes of the data directory's filesystem. fillJson just defers to the base class.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.system.ErrnoException;
import android.system.Os;
import android.system.StructStatVfs;
import android.system.StructUtsname;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoProvider extends DgConfigProvider {

    @Override
    public String name() {
        return "kernel";
    }

    @Override
    public void fillJson(JSONObject root) throws JSONException {
        super.fillJson(root);
    }



    @Override
    public Map<String, Object> collect() {
        // LinkedHashMap keeps the keys in the order they are put below.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        StructUtsname structUtsname = Os.uname();
        if(structUtsname != null){
            map.put("kernel.uname.sysname", structUtsname.sysname);
            map.put("kernel.uname.machine", structUtsname.machine);
            map.put("kernel.uname.release", structUtsname.release);
            map.put("kernel.uname.version", structUtsname.version);
            map.put("kernel.uname.nodename", structUtsname.nodename);
        }

        //内存


        ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        map.put("kernel.mem.total", memoryInfo.totalMem);
        // Used memory is recorded only when available memory is below the total, so this key may
        // be absent.
        if(memoryInfo.availMem < memoryInfo.totalMem){
            map.put("kernel.mem.used", memoryInfo.totalMem - memoryInfo.availMem);
        }


        //磁盘
        //内部存储
        StructStatVfs statVfs;
        try{
            statVfs = Os.statvfs(Environment.getDataDirectory().getPath());
        }catch(ErrnoException e){
            // A failing statvfs is rethrown unchecked, so collect fails instead of returning a
            // partial map.
            throw new RuntimeException(e);
        }
        // Each size is a block count times the block size. Example: 1000 blocks of 4096 bytes give
        // 4096000 total, and with 250 free blocks used is 4096000 − 1024000 = 3072000.
        long totalSize = statVfs.f_blocks * statVfs.f_bsize;
        map.put("kernel.disk.data.total", totalSize);
        long usedSize = totalSize - statVfs.f_bfree * statVfs.f_bsize;
        // A zero or negative result leaves the used key out.
        if(usedSize > 0){
            map.put("kernel.disk.data.used", usedSize);
        }
        return map;

    }
}
