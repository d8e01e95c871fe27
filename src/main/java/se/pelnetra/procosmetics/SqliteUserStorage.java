/*
 * Supplies the SQLite parts of SqlUserStorage: the table statement set in loadConfig, reading and
 * binding the user data as a text column, and a connection to users.db in the data folder. The
 * constructor builds the file path and then creates the table. Each SQLException is rethrown
 * unchecked as IllegalStateException.
 */
package se.pelnetra.procosmetics;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import se.pelnetra.procosmetics.util.ConfigSection;

/**
 * User storage in an SQLite file in the plugin's data folder. Every call opens its own
 * connection, so nothing is kept to flush.
 */
public class SqliteUserStorage extends SqlUserStorage {

    private final File file;

    public SqliteUserStorage(ProCosmetics plugin) {
        // file is assigned only after super returns, so anything the parent constructor runs
        // cannot use getConnection yet.
        super(plugin, "sqlite");
        // Makes sure the folder exists so SQLite can create users.db in it.
        plugin.getDataFolder().mkdirs();
        this.file = new File(plugin.getDataFolder(), "users.db");
        // Called once file is set, since creating the table needs a connection.
        createTable();
    }

    @Override
    public void loadConfig(ConfigSection config) {
        // One row per uuid, enforced by UNIQUE; the whole user data is kept as one TEXT value.
        this.createTableSql = "CREATE TABLE IF NOT EXISTS " + this.tableName
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR(36) NOT NULL UNIQUE, name VARCHAR(16), data TEXT)";
    }

    @Override
    public String readData(ResultSet result) {
        try {
            return result.getString("data");
        } catch (SQLException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public void bindData(PreparedStatement pst, int index, String userData) {
        try {
            pst.setString(index, userData);
        } catch (SQLException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public Connection getConnection() {
        try {
            // Opens a new connection to the same file on each call.
            return DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
        } catch (SQLException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public void flush() {
    }
}
