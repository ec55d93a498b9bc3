/*
 * One entry point for the database work that the ads, pad-mode and pad-choosing screens do: each
 * call runs on the io scheduler and reports to its listener on the main thread. Ad configs are
 * kept per placement (posKey), activity ads per user, idc and language, and pad display modes per
 * mode.
 */
package com.brivitor.databaseapi;

import android.content.Context;

import androidx.room.RxRoom;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;
import com.brivitor.databaseapi.ads.listener.OnAdsDatabaseListener;
import com.brivitor.databaseapi.ads.listener.OnInsertAdsListener;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.onnew.OnNewPadDatabaseListener;
import com.brivitor.databaseapi.pad.OnPadModeDatabaseListener;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

import java.util.ArrayList;
import java.util.List;

import app.core.DbBlockingRunner;
import app.core.SqlConnection;
import app.core.SQLiteStatement;
import app.core.SupportDbStatement;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

public class AppDatabaseManager {

    public static final int ERROR_CODE = 1001;

    private static volatile AppDatabaseManager instance;

    public static AppDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (AppDatabaseManager.class) {
                if (instance == null) {
                    instance = new AppDatabaseManager();
                }
            }
        }
        return instance;
    }

    private AppDatabase database(Context context) {
        return AppDatabase.getDatabase(context != null ? context : AppStartHelper.INSTANCE.getApplication());
    }

    private static <T> Single<T> read(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static Completable write(Completable completable) {
        return completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void execute(SqlConnection connection, String sql, Object... args) {
        SupportDbStatement statement = connection.prepare(sql);
        try {
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null) {
                    statement.bindNull(i + 1);
                } else if (arg instanceof byte[]) {
                    statement.bindBlob(i + 1, (byte[]) arg);
                } else if (arg instanceof Number) {
                    statement.bindLong(i + 1, ((Number) arg).longValue());
                } else if (arg instanceof Boolean) {
                    statement.bindLong(i + 1, (Boolean) arg ? 1 : 0);
                } else {
                    statement.bindText(i + 1, arg.toString());
                }
            }
            statement.step();
        } finally {
            statement.close();
        }
    }

    private static String text(SQLiteStatement statement, String column) {
        int index = SupportDbStatement.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getText(index);
    }

    private static long number(SQLiteStatement statement, String column) {
        return statement.getLong(SupportDbStatement.getColumnIndexOrThrow(statement, column));
    }

    private static byte[] blob(SQLiteStatement statement, String column) {
        int index = SupportDbStatement.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getBlob(index);
    }

    // ---- ad configs (AdsConfigEntity) ----

    public void search(Context context, String posKey, final OnAdsConfigDatabseListener listener) {
        Single<List<AdsConfigEntity>> single = RxRoom.createSingle(database(context), true, false, connection -> {
            SupportDbStatement statement = ((SqlConnection) connection).prepare("SELECT * FROM AdsConfigEntity WHERE posKey = ?");
            List<AdsConfigEntity> list = new ArrayList<>();
            try {
                statement.bindText(1, posKey == null ? "" : posKey);
                while (statement.step()) {
                    list.add(new AdsConfigEntity((int) number(statement, "adConfigId"), text(statement, "platform"),
                            text(statement, "posKey"), text(statement, "thirdAppId"), text(statement, "thirdPosId"),
                            text(statement, "title"), text(statement, "extraData"), text(statement, "banPadClassify"),
                            (int) number(statement, "userViewCnt"), (int) number(statement, "viewInterval"),
                            (int) number(statement, "viewMaxCntPerDay"), number(statement, "userLastViewTime"),
                            number(statement, "isPlay") != 0, (int) number(statement, "propertyValue"),
                            text(statement, "cloudGameTimeLimit"), text(statement, "receiveFreeTime"),
                            text(statement, "rewardType"), text(statement, "rewardCloudGameTime")));
                }
            } finally {
                statement.close();
            }
            return list;
        });
        read(single).subscribe(list -> {
            if (listener != null) {
                listener.onQuerys(list);
            }
        }, throwable -> {
            if (listener != null) {
                listener.onFail(ERROR_CODE);
            }
        });
    }

    public void update(Context context, final List<AdsConfigEntity> entities, final OnAdsConfigDatabseListener listener) {
        if (entities == null) {
            return;
        }
        Completable completable = RxRoom.createCompletable(database(context), false, true, connection -> {
            for (AdsConfigEntity entity : entities) {
                execute((SqlConnection) connection, "INSERT OR REPLACE INTO `AdsConfigEntity` (`adConfigId`,`platform`,`posKey`,"
                                + "`thirdAppId`,`thirdPosId`,`title`,`extraData`,`banPadClassify`,`userViewCnt`,`viewInterval`,"
                                + "`viewMaxCntPerDay`,`userLastViewTime`,`isPlay`,`propertyValue`,`cloudGameTimeLimit`,"
                                + "`receiveFreeTime`,`rewardType`,`rewardCloudGameTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        entity.getAdConfigId(), entity.getPlatform(), entity.getPosKey(), entity.getThirdAppId(),
                        entity.getThirdPosId(), entity.getTitle(), entity.getExtraData(), entity.getBanPadClassify(),
                        entity.getUserViewCnt(), entity.getViewInterval(), entity.getViewMaxCntPerDay(),
                        entity.getUserLastViewTime(), entity.isPlay(), entity.getPropertyValue(),
                        entity.getCloudGameTimeLimit(), entity.getReceiveFreeTime(), entity.getRewardType(),
                        entity.getRewardCloudGameTime());
            }
            return Unit.INSTANCE;
        });
        write(completable).subscribe(() -> {
            if (listener != null) {
                listener.onUpdate(entities);
            }
        }, throwable -> {
            if (listener != null) {
                listener.onFail(ERROR_CODE);
            }
        });
    }

    public void clear(Context context, final OnAdsConfigDatabseListener listener) {
        Completable completable = RxRoom.createCompletable(database(context), false, true, connection -> {
            execute((SqlConnection) connection, "DELETE FROM AdsConfigEntity");
            return Unit.INSTANCE;
        });
        write(completable).subscribe(() -> {
            if (listener != null) {
                listener.onDelete();
            }
        }, throwable -> {
            if (listener != null) {
                listener.onFail(ERROR_CODE);
            }
        });
    }

    // ---- activity ads (AdsEntity) ----

    public void insertAds(final AdsEntity adsEntity, final OnInsertAdsListener listener) {
        Completable completable = RxRoom.createCompletable(database(null), false, true, connection -> {
            execute((SqlConnection) connection, "INSERT OR REPLACE INTO `AdsEntity` (`activityCode`,`userId`,`idc`,"
                            + "`startPageImgUrl`,`popImgUrl`,`enterIconUrl`,`redirectUrl`,`startPageImg`,`popImg`,"
                            + "`enterIconImg`,`startTimestamp`,`validTimestamp`,`language`,`linkType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    adsEntity.getActivityCode(), adsEntity.getUserId(), adsEntity.getIdc(), adsEntity.getStartPageImgUrl(),
                    adsEntity.getPopImgUrl(), adsEntity.getEnterIconUrl(), adsEntity.getRedirectUrl(),
                    adsEntity.getStartPageImg(), adsEntity.getPopImg(), adsEntity.getEnterIconImg(),
                    adsEntity.getStartTimestamp(), adsEntity.getValidTimestamp(), adsEntity.getLanguage(),
                    adsEntity.getLinkType());
            return Unit.INSTANCE;
        });
        write(completable).subscribe(() -> {
            if (listener != null) {
                listener.onInseartAdsSuccess(adsEntity);
            }
        }, throwable -> {
            if (listener != null) {
                listener.onInseartAdsFail(ERROR_CODE, throwable.getMessage());
            }
        });
    }

    public void clearAds() {
        Completable completable = RxRoom.createCompletable(database(null), false, true, connection -> {
            execute((SqlConnection) connection, "DELETE FROM AdsEntity");
            return Unit.INSTANCE;
        });
        write(completable).subscribe(() -> {
        }, throwable -> {
        });
    }

    public void getAds(String userId, String idc, String language, final OnAdsDatabaseListener listener) {
        Single<List<AdsEntity>> single = RxRoom.createSingle(database(null), true, false, connection -> {
            SupportDbStatement statement = ((SqlConnection) connection).prepare("SELECT * FROM AdsEntity WHERE userId = ? AND idc = ? AND language = ?");
            List<AdsEntity> list = new ArrayList<>();
            try {
                statement.bindText(1, userId == null ? "" : userId);
                statement.bindText(2, idc == null ? "" : idc);
                statement.bindText(3, language == null ? "" : language);
                if (statement.step()) {
                    list.add(new AdsEntity(text(statement, "activityCode"), text(statement, "userId"),
                            text(statement, "idc"), text(statement, "startPageImgUrl"), text(statement, "popImgUrl"),
                            text(statement, "enterIconUrl"), text(statement, "redirectUrl"),
                            blob(statement, "startPageImg"), blob(statement, "popImg"), blob(statement, "enterIconImg"),
                            number(statement, "startTimestamp"), number(statement, "validTimestamp"),
                            text(statement, "language"), text(statement, "linkType")));
                }
            } finally {
                statement.close();
            }
            return list;
        });
        read(single).subscribe(list -> {
            if (listener == null) {
                return;
            }
            if (list.isEmpty()) {
                listener.onSearchEmpt();
            } else {
                listener.onSearchAds(list.get(0));
            }
        }, throwable -> {
            if (listener != null) {
                listener.onSearchAdsFail();
            }
        });
    }

    // ---- pad display modes (PadDisplayModeEntity) ----

    private static List<PadDisplayModeEntity> queryPadModes(SqlConnection connection, Integer mode) {
        SupportDbStatement statement = connection.prepare(mode == null ? "SELECT * FROM PadDisplayModeEntity"
                : "SELECT * FROM PadDisplayModeEntity WHERE mode = ?");
        List<PadDisplayModeEntity> list = new ArrayList<>();
        try {
            if (mode != null) {
                statement.bindLong(1, mode);
            }
            while (statement.step()) {
                int columns = SupportDbStatement.getColumnIndexOrThrow(statement, "columns");
                int vertical = SupportDbStatement.getColumnIndexOrThrow(statement, "isVertical");
                list.add(new PadDisplayModeEntity((int) number(statement, "mode"),
                        statement.isNull(columns) ? null : (int) statement.getLong(columns),
                        text(statement, "userId"), statement.isNull(vertical) ? null : statement.getLong(vertical) != 0,
                        text(statement, "languageResKey"), text(statement, "iconRedId"),
                        number(statement, "isSelect") != 0, text(statement, "tag")));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    public void getPadModes(Context context, final OnPadModeDatabaseListener listener) {
        Single<List<PadDisplayModeEntity>> single = RxRoom.createSingle(database(context), true, false,
                connection -> queryPadModes((SqlConnection) connection, null));
        read(single).subscribe(list -> {
            if (listener != null) {
                listener.onQuerys(list);
            }
        }, throwable -> {
            if (listener != null) {
                listener.onFail(ERROR_CODE);
            }
        });
    }

    public PadDisplayModeEntity getPadModesMainThread(Context context, int mode) {
        List<PadDisplayModeEntity> list = (List<PadDisplayModeEntity>) DbBlockingRunner.run(database(context), true, false,
                connection -> queryPadModes((SqlConnection) connection, mode));
        return list.isEmpty() ? null : list.get(0);
    }

    public void updatePadMode(Context context, final List<PadDisplayModeEntity> padDisplayModes, final OnPadModeDatabaseListener listener) {
        if (padDisplayModes == null) {
            return;
        }
        Completable completable = RxRoom.createCompletable(database(context), false, true, connection -> {
            for (PadDisplayModeEntity entity : padDisplayModes) {
                execute((SqlConnection) connection, "INSERT OR REPLACE INTO `PadDisplayModeEntity` (`mode`,`columns`,`userId`,"
                                + "`isVertical`,`languageResKey`,`iconRedId`,`isSelect`,`tag`) VALUES (?,?,?,?,?,?,?,?)",
                        entity.getMode(), entity.getColumns(), entity.getUserId(), entity.getVertical(),
                        entity.getLanguageResKey(), entity.getIconRedId(), entity.getSelect(), entity.getTag());
            }
            return Unit.INSTANCE;
        });
        write(completable).subscribe(() -> {
            if (listener != null) {
                listener.onUpdate(padDisplayModes);
            }
        }, throwable -> {
            if (listener != null) {
                listener.onFail(ERROR_CODE);
            }
        });
    }

    // ---- chosen pads (ChoosePadEntity) ----

    public void getNeedOneNewPads(Context context, final OnNewPadDatabaseListener listener) {
        Single<List<ChoosePadEntity>> single = database(context).getApiCacheDao().queryChoosePads();
        read(single).subscribe(list -> {
            if (listener != null) {
                listener.onQuerys(list);
            }
        }, throwable -> {
            if (listener != null) {
                listener.onFail(ERROR_CODE);
            }
        });
    }
}
