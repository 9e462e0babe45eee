// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): opens the app's
// two databases and finds each model's $Adapter and database. Which model lives in which database
// is read from AppDatabase.MODELS and ListDatabase.MODELS, as DBFlow read its generated database
// definitions. Foreign keys stay off (SQLite's default).
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridanix.catalog.common.AppDatabase;
import com.bridanix.catalog.db.ListDatabase;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlowManager {
    private static final Map<Class<?>, ModelAdapter<?>> ADAPTERS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, SQLiteDatabase> DATABASES = new ConcurrentHashMap<>();

    private static final TypeConverter<Integer, Boolean> BOOLEAN_CONVERTER = new TypeConverter<Integer, Boolean>() {
        @Override
        public Integer getDBValue(Boolean model) {
            return model == null ? null : (model ? 1 : 0);
        }

        @Override
        public Boolean getModelValue(Integer data) {
            return data == null ? null : data != 0;
        }
    };

    /**
     * Opens (creating them when missing) the catalog and the lists databases in the context's
     * databases folder; a later call closes the ones opened before.
     */
    public static synchronized void init(Context context) {
        for (SQLiteDatabase database : new HashSet<>(DATABASES.values())) {
            database.close();
        }
        DATABASES.clear();
        open(context, AppDatabase.NAME, AppDatabase.VERSION, AppDatabase.MODELS);
        open(context, ListDatabase.DATABASE_NAME, ListDatabase.DATABASE_VERSION, ListDatabase.MODELS);
    }

    public static String getTableName(Class<?> modelClass) {
        return adapter(modelClass).getTableName();
    }

    /**
     * Only Boolean fields are converted (to 1/0); other classes have no converter.
     */
    @SuppressWarnings("rawtypes")
    public static TypeConverter getTypeConverterForClass(Class<?> cls) {
        // DBFlow also has converters for Date, Calendar and java.sql.Date values and for any
        // converter the app registers; here those classes get null.
        return cls == Boolean.class ? BOOLEAN_CONVERTER : null;
    }

    /**
     * The adapter of a model class is the class named like it plus "$Adapter".
     */
    @SuppressWarnings("unchecked")
    public static <T extends Model> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<?> adapter = ADAPTERS.get(modelClass);
        if (adapter == null) {
            try {
                adapter = (ModelAdapter<?>) Class.forName(modelClass.getName() + "$Adapter", true, modelClass.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No adapter for " + modelClass.getName(), e);
            }
            ADAPTERS.put(modelClass, adapter);
        }
        return (ModelAdapter<T>) adapter;
    }

    public static SQLiteDatabase getDatabaseForTable(Class<?> modelClass) {
        SQLiteDatabase database = DATABASES.get(modelClass);
        if (database == null) {
            throw new IllegalStateException(modelClass.getName() + " is in no database, or FlowManager.init has not run");
        }
        return database;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ModelAdapter<?> adapter(Class<?> modelClass) {
        return getModelAdapter((Class) modelClass);
    }

    private static void open(Context context, String name, int version, final Class<?>[] models) {
        SQLiteDatabase database = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> model : models) {
                    db.execSQL(adapter(model).getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // On a version change only the creation queries run again and no migration is
                // applied, whereas DBFlow's helper also runs the database's migrations after them.
                onCreate(db);
            }
        }.getWritableDatabase();
        for (Class<?> model : models) {
            DATABASES.put(model, database);
        }
    }
}
