/*
 * Declares reactive storage operations: a Single and Flowables read or observe session and pad
 * data, and Completables save, update, delete, clear and refresh. The lists are raw types.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface BatchTaskDao {

    Single getSession();

    Flowable observeSession();

    Flowable observePads();

    Completable savePad(String id);

    Completable savePads(List ids);

    Completable removePads(List ids);

    Completable updatePads(List ids);

    Completable deletePad(String id);

    Completable clearAll();

    Completable clearHistory();

    Completable refreshPads();
}
