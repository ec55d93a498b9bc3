/*
 * Registers JSON encoders with JsonUtils2 for network interfaces and addresses, installed
 * packages, signatures, media codecs, audio devices, cell info and system features. Once
 * registered, these objects can be written into JSONObject fields. Call it with a Context before
 * encoding any of these types; the PackageInfo encoder keeps that Context to load app labels.
 * Nested values, such as interface addresses, signatures and cell identities, go back through
 * JsonUtils2.putObject and are encoded by whatever encoder is registered for their type, including
 * the InterfaceAddress and Signature ones here. On Android P and later, HiddenApiHelper.exempt
 * runs before registration and again before a reflective field lookup at the end.
 */
package app.core;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.AudioDeviceInfo;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthWcdma;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.JsonUtils2.Encoder;

public abstract class DeviceInfoEncoders
{

    public static void registerJsonEncoders(Context context) {

        // The exemption is attempted only on Android P and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                HiddenApiHelper.exempt("");
            }
        }

        JsonUtils2.registerEncoder(InetAddress.class, new Encoder<InetAddress>()
        {
            @Override
            public void encode(final InetAddress data, final JSONObject json) throws JSONException
            {
                // The "ip" key receives the host name, which may need a reverse name lookup when
                // the address was created without one.
                json.put("ip", data.getHostName());
            }
        });

        JsonUtils2.registerEncoder(InterfaceAddress.class, new Encoder<InterfaceAddress>()
        {
            @Override
            public void encode(final InterfaceAddress data, final JSONObject json) throws JSONException
            {
                DeviceInfoLogger.debug("ObjEncoders", "InterfaceAddress = " + data);
                // A null address or broadcast, which IPv6 entries have no broadcast for, is passed
                // as null, and org.json then stores no key at all.
                json.put("address", (data.getAddress() != null) ? data.getAddress().getHostAddress() : null);
                json.put("broadcast", (data.getBroadcast() != null) ? data.getBroadcast().getHostAddress() : null);
                json.put("maskLength", data.getNetworkPrefixLength());
            }
        });

        JsonUtils2.registerEncoder(NetworkInterface.class, new Encoder<NetworkInterface>()
        {
            @Override
            public void encode(final NetworkInterface data, final JSONObject json) throws JSONException
            {
                json.put("name", data.getName());
                json.put("displayName", data.getDisplayName());
                byte[] bytes;
                StringBuilder sb = new StringBuilder();
                try
                {
                    bytes = data.getHardwareAddress();
                    if (bytes != null && bytes.length > 0)
                    {
                        for (byte b : bytes)
                        {
                            // Each byte becomes two uppercase hex digits followed by a colon, and
                            // the trailing colon is removed below. Six bytes give 17 characters
                            // with five colons.
                            sb.append(String.format("%02X:", b));
                        }
                        if (sb.length() > 0)
                        {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                    }
                    // An interface with no hardware address, such as loopback, gets an empty
                    // string. If reading the address fails, the key is left out and encoding goes
                    // on.
                    json.put("hardwareAddress", sb.toString());
                }
                catch (Throwable e)
                {
                    DeviceInfoLogger.error("ObjEncoders", "getNetworkInterfaces() ", e);
                }

                JsonUtils2.putObject(json, "interfaceAddresses", data.getInterfaceAddresses());
                try
                {
                    // If getMTU fails, the error is logged and the "mtu" key is omitted instead of
                    // aborting the whole object.
                    json.put("mtu", data.getMTU());
                }
                catch (SocketException e)
                {
                    DeviceInfoLogger.error("ObjEncoders", "getMTU() ", e);
                }
            }
        });

        JsonUtils2.registerEncoder(PackageInfo.class, new Encoder<PackageInfo>()
        {
            @Override
            public void encode(final PackageInfo data, final JSONObject json) throws JSONException
            {
                json.put("packageName", data.packageName);
                // Uses the Context captured from registerJsonEncoders to resolve the label through
                // the PackageManager.
                json.put("label", data.applicationInfo.loadLabel(context.getPackageManager()).toString());
                json.put("uid", data.applicationInfo.uid);
                json.put("sharedUserId", data.sharedUserId);

                json.put("versionName", data.versionName);
                json.put("versionCode", data.versionCode);
                json.put("flags", data.applicationInfo.flags);
                json.put("apkPath", data.applicationInfo.sourceDir);
                // The signature array is encoded through the Signature encoder registered below.
                JsonUtils2.putObject(json, "signatures", data.signatures);
            }
        });

        JsonUtils2.registerEncoder(MediaCodecInfo.class, new Encoder<MediaCodecInfo>()
        {
            @Override
            public void encode(final MediaCodecInfo data, final JSONObject json) throws JSONException
            {
                // Keys are named after the getters. getCanonicalName exists only from Android Q,
                // so older devices omit that key.
                json.put("getName", data.getName());
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    json.put("getCanonicalName", data.getCanonicalName());
                }
                JsonUtils2.putObject(json, "getSupportedTypes", data.getSupportedTypes());
            }
        });

        JsonUtils2.registerEncoder(AudioDeviceInfo.class, new Encoder<AudioDeviceInfo>()
        {
            @Override
            public void encode(final AudioDeviceInfo data, final JSONObject json) throws JSONException
            {
                json.put("type", data.getType());
                json.put("name", data.getProductName());
                json.put("id", data.getId());
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // getAddress exists only from Android P, so older devices omit the "address"
                    // key.
                    json.put("address", data.getAddress());
                }
            }
        });

        JsonUtils2.registerEncoder(Signature.class, new Encoder<Signature>()
        {
            @Override
            public void encode(final Signature data, final JSONObject json) throws JSONException
            {
                // The raw signature bytes are stored as a hex string next to the Signature's
                // hashCode.
                json.put("signature", CommonUtils2.toHexString(data.toByteArray()));
                json.put("hashCode", data.hashCode());
            }
        });

        JsonUtils2.registerEncoder(CellInfo.class, new Encoder<CellInfo>() {
            @Override
            public void encode(CellInfo cellInfo, JSONObject json) {
                // Subclasses are tested in order. NR is tested only on Android Q and later, where
                // CellInfoNr exists. Any other CellInfo type leaves the JSON object empty.
                if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm info = (CellInfoGsm) cellInfo;
                    JsonUtils2.putObject(json, "cellType", "gsm");
                    JsonUtils2.putObject(json, "cellIdentity", info.getCellIdentity());
                    JsonUtils2.putObject(json, "cellSignalStrength", info.getCellSignalStrength());
                } else if (cellInfo instanceof CellInfoCdma) {
                    CellInfoCdma info = (CellInfoCdma) cellInfo;
                    JsonUtils2.putObject(json, "cellType", "cdma");
                    JsonUtils2.putObject(json, "cellIdentity", info.getCellIdentity());
                    JsonUtils2.putObject(json, "cellSignalStrength", info.getCellSignalStrength());
                } else if (cellInfo instanceof CellInfoLte) {
                    CellInfoLte info = (CellInfoLte) cellInfo;
                    JsonUtils2.putObject(json, "cellType", "lte");
                    JsonUtils2.putObject(json, "cellIdentity", info.getCellIdentity());
                    JsonUtils2.putObject(json, "cellSignalStrength", info.getCellSignalStrength());
                } else if (cellInfo instanceof CellInfoWcdma) {
                    CellInfoWcdma info = (CellInfoWcdma) cellInfo;
                    JsonUtils2.putObject(json, "cellType", "wcdma");
                    JsonUtils2.putObject(json, "cellIdentity", info.getCellIdentity());
                    JsonUtils2.putObject(json, "cellSignalStrength", info.getCellSignalStrength());
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (cellInfo instanceof CellInfoNr) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                CellInfoNr info = (CellInfoNr) cellInfo;
                                JsonUtils2.putObject(json, "cellType", "nr");
                                JsonUtils2.putObject(json, "cellIdentity", info.getCellIdentity());
                                JsonUtils2.putObject(json, "cellSignalStrength", info.getCellSignalStrength());
                            }
                        }
                    }

                }
            }
        });

        JsonUtils2.registerEncoder(FeatureInfo.class, new Encoder<FeatureInfo>()
        {
            @Override
            public void encode(final FeatureInfo data, final JSONObject json) throws JSONException
            {
                json.put("name", data.name);
                json.put("version", data.version);
                json.put("flags", data.flags);
            }
        });

        // The reflective lookup of the private mRssi field is only logged. A missing field is
        // caught and printed, so registration still completes.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                HiddenApiHelper.exempt("");
            }
            DeviceInfoLogger.debug("ObjEncoders", "RSSI field = " + CellSignalStrengthWcdma.class.getDeclaredField("mRssi"));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
