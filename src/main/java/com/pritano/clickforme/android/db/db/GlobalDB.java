/*
 * Abstract database type exposing three DAO accessors, for global settings, scripts and touches;
 * GlobalDB_Impl supplies the tables and instances.
 */
package com.pritano.clickforme.android.db.db;

import app.dispatch.RoomDatabase;

import app.settings.dao.ActionDao;
import app.settings.dao.GlobalSettingDao;
import app.settings.dao.TouchDao;

public abstract class GlobalDB extends RoomDatabase {

    public abstract GlobalSettingDao globalSettingDao();

    public abstract ActionDao scriptDao();

    public abstract TouchDao touchDao();

}
