package com.library.database.helper.core.manager;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's database helper: hands each call to the greenDAO session it was started
 * with, runs the work on one background thread in the order of the calls, and delivers each result
 * on the main thread (null when the work failed).
 */
public class DbManager {

    public interface Callback<T> {
        void onResult(T result);
    }

    private static final DbManager instance = new DbManager();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DbManager");
        thread.setDaemon(true);
        return thread;
    });
    private AbstractDaoSession session;

    public static DbManager getInstance() {
        return instance;
    }

    public void init(AbstractDaoSession session) {
        this.session = session;
    }

    /**
     * Delivers the new row id.
     */
    public <T> void insert(final T entity, Callback<Long> callback) {
        run(callback, () -> session.insert(entity));
    }

    /**
     * Delivers "" once the row is written.
     */
    public <T> void update(final T entity, Callback<String> callback) {
        run(callback, () -> {
            session.update(entity);
            return "";
        });
    }

    public <T> void load(final Class<T> entityClass, final Long key, Callback<T> callback) {
        run(callback, () -> session.load(entityClass, key));
    }

    public <T> void loadAll(final Class<T> entityClass, Callback<List<T>> callback) {
        run(callback, () -> session.loadAll(entityClass));
    }

    public <T> void delete(final T entity, Callback<String> callback) {
        run(callback, () -> {
            session.delete(entity);
            return "";
        });
    }

    public <T> void deleteAll(final Class<T> entityClass, Callback<String> callback) {
        run(callback, () -> {
            session.deleteAll(entityClass);
            return "";
        });
    }

    public <T> QueryBuilder<T> queryBuilder(Class<T> entityClass) {
        return session.queryBuilder(entityClass);
    }

    public <T> void query(final QueryBuilder<T> query, Callback<List<T>> callback) {
        run(callback, query::list);
    }

    /**
     * Forgets the entities the session holds in memory.
     */
    public void clearCache() {
        run(null, () -> {
            for (AbstractDao<?, ?> dao : session.getAllDaos()) {
                dao.detachAll();
            }
            return null;
        });
    }

    private <R> void run(final Callback<R> callback, final Callable<R> work) {
        worker.execute(() -> {
            R result = null;
            try {
                result = work.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (callback != null) {
                final R delivered = result;
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(delivered));
            }
        });
    }
}
