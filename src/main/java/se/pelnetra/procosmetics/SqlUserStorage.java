/*
 * Stores cosmetic users in an SQL table, with each user's coins, view flags, equipped cosmetics,
 * ammo and treasure keys packed into one JSON text column. The constructor reads the table name
 * from configuration, builds every statement string around it, then hands the same section to the
 * subclass through loadConfig. Subclasses supply the connection and the database-specific reading
 * and binding of the data column, and every query opens and closes its own connection. findUser
 * parses the JSON back onto a User and schedules cosmetic equips on the server thread, while
 * saveUser writes the inverse. All literal text passes through decrypt, which decodes entries of a
 * static table once and then caches them.
 */
package se.pelnetra.procosmetics;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.treasure.Treasure;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ConfigSection;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.UuidConverter;

/**
 * Implementation of user storage using several SQL's.
 */
public abstract class SqlUserStorage extends UserRepository {
    
    /**
     * Set in the constructor from configuration and spliced into each statement string, so it must
     * be a valid table identifier; changing it later does not update the statements already built.
     */
    protected String tableName;
    
    /**
     * SQL statement to create the table.
     */
    protected String createTableSql;
    
    /**
     * SQL statement to select a user row.
     */
    private final String selectUserSql;
    
    /**
     * SQL statement to insert a user row.
     */
    private final String insertUserSql;
    
    /**
     * SQL statement to update the user data.
     */
    private final String updateDataSql;
    
    /**
     * SQL statement to update the user name.
     */
    private final String updateNameSql;
    
    /**
     * SQL statement to get the ID of a user.
     */
    private final String selectIdSql;

    /**
     * Builds every statement from tableName before loadConfig runs, so a subclass cannot change
     * the table used by the select, insert and update statements from within loadConfig.
     */
    public SqlUserStorage(ProCosmetics plugin, String databaseType) {
        super(plugin);

        // The same section is read for the table name here and passed to loadConfig, so subclass
        // settings and the table name live side by side.
        ConfigSection config = plugin.getConfigManager().getConfig(decrypt(25367, -25923));
        // The key is built around databaseType, so each subclass passes its own type and reads a
        // table name kept under its own key.
        this.tableName = config.getString(decrypt(25359, -12892) + databaseType + decrypt(25366, 15907));
        // Each statement is a fixed prefix, the table name and a fixed suffix; the placeholders
        // they hold are filled by index in the methods below, so order of setString and setInt
        // calls there must match these strings.
        this.selectUserSql = decrypt(25373, 5681) + this.tableName + decrypt(25360, 4243);
        final Diagnostics[] cache = getCache();
        this.insertUserSql = decrypt(25356, 13163) + this.tableName + decrypt(25392, -449);
        this.updateDataSql = decrypt(25372, 12833) + this.tableName + decrypt(25347, 29171);
        this.updateNameSql = decrypt(25374, -8246) + this.tableName + decrypt(25363, -9252);
        this.selectIdSql = decrypt(25352, -10696) + this.tableName + decrypt(25354, 14116);

        plugin.getLogger().info(decrypt(25344, 11514));
        
        /*
         * Load configuration
         * 
         * Implementations read their own settings from the section.
         */
        this.loadConfig(config);
        if (cache != null) {
            Diagnostics.report("");
        }
    }
    
    /**
     * Runs inside this constructor, before any subclass field initializers or constructor body, so
     * implementations can only rely on what they set here and on the passed section.
     */
    public abstract void loadConfig(ConfigSection config);

    /**
     * Gets a string from the result set.
     * 
     * @param result the result set
     * @return the parsed string
     */
    public abstract String readData(ResultSet result);
    
    /**
     * Binds string data to a prepared statement.
     * 
     * @param pst the prepared statement
     * @param index the binding index
     * @param userData the user data
     */
    public abstract void bindData(PreparedStatement pst, int index, String userData);
    
    /**
     * Every caller closes the returned connection in a try-with-resources block, so each call must
     * hand out a connection that may be closed after one use, for example one taken from a pool.
     */
    public abstract Connection getConnection();

    /**
     * Runs createTableSql, which the subclass must have set before calling this; an SQLException
     * is logged with its message and stack trace and not rethrown, so callers cannot tell whether
     * the table exists.
     */
    protected void createTable() {
        try (final Connection connection = this.getConnection();
             final PreparedStatement statement = connection.prepareStatement(this.createTableSql)) {
            statement.executeUpdate();
            this.plugin.getLogger().info(decrypt(25357, 15226));
        } catch (final SQLException exception) {
            this.plugin.getLogger().warning(decrypt(25364, 7423) + exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Returns null when no row matches, when the data text parses to a JSON null, or when the root
     * is null; on an SQLException it logs and returns whatever User was built before the failure,
     * possibly null.
     */
    @Override
    public User findUser(final UUID uuid) {
        User user = null;
        try (final Connection connection = this.getConnection();
             final PreparedStatement statement = connection.prepareStatement(this.selectUserSql)) {
            // The UUID is bound in the formatted text form that UuidConverter produces, which must
            // match the form written by createUser and getUserId.
            statement.setString(1, UuidConverter.format(uuid));

            try (final ResultSet result = statement.executeQuery()) {
                // A row with empty or null data returns at once; a row with data is parsed and the
                // loop moves on, so with several rows the first empty one wins, and otherwise the
                // user from the last row is returned.
                while (result.next()) {
                    final int id = result.getInt(decrypt(25395, -12697));
                    final String playerName = result.getString(decrypt(25361, -16108));
                    final String data = this.readData(result);
                    // The user is created before its data is parsed, so the defaults of User stand
                    // for any field missing from the JSON.
                    user = new User(id, uuid, playerName);

                    // Parse data
                    if (data != null && !data.isEmpty()) {
                        // A fresh Gson is made for each row with data; the text is parsed as a
                        // generic JsonElement rather than mapped onto a class, so unknown keys are
                        // ignored.
                        final Gson gson = new Gson();

                        final JsonElement dataElement
                                = gson.fromJson(data, JsonElement.class);
                        // A JSON null root aborts the whole lookup and returns null, even though a
                        // user row exists, so callers may see this as a missing user.
                        if (dataElement == null) {
                            this.plugin.getLogger().warning(decrypt(25351, 16419) + playerName);
                            return null;
                        }

                        final JsonObject rootObject = dataElement.getAsJsonObject();
                        if (rootObject == null) {
                            this.plugin.getLogger().warning(decrypt(25393, 6308) + playerName);
                            return null;
                        }

                        // Each field is read only when its key is present, so data saved before a
                        // field existed loads with the default value of User.
                        if (rootObject.has(decrypt(25348, 7275))) {
                            user.setCoins(rootObject.get(decrypt(25371, 21594)).getAsInt());
                        }

                        if (rootObject.has(decrypt(25362, -25786))) {
                            // The second argument is passed as false for both view flags here, as
                            // these values come from storage rather than from a player action.
                            user.setSelfViewMorph(rootObject.get(decrypt(25355, -23360)).getAsBoolean(), false);
                        }

                        if (rootObject.has(decrypt(25375, -9809))) {
                            user.setSelfViewStatus(rootObject.get(decrypt(25345, -29849)).getAsBoolean(), false);
                        }

                        // Select saved cosmetics
                        if (this.plugin.getConfigManager().getConfig(decrypt(25358, 11060)).getBoolean(decrypt(25350, -3073))) {
                            // Each category looks up its own name as a JSON key, which matches the
                            // key written by saveUser from key.getName().
                            for (final CosmeticCategory value : CosmeticCategory.values()) {
                                final JsonElement cosmeticElement = rootObject.get(value.getName());
                                if (cosmeticElement == null) {
                                    continue;
                                }
                                final String cosmeticName = cosmeticElement.getAsString();
                                // The name is read before the enabled check, so a present but
                                // non-string value fails here even for a disabled category.
                                if(!value.isEnabled()) {
                                    continue;
                                }
                                final User equipUser = user;
                                // A user with no online Player object is skipped, so cosmetics are
                                // only equipped when the player is already present at load time.
                                final Player player = equipUser.getPlayer();
                                if(player == null) {
                                    continue;
                                }
                                // The equip is deferred to the server scheduler's next tick on the
                                // main thread, so this lookup may run off that thread; the player
                                // may leave or switch to spectator mode in the meantime, which is
                                // checked again inside the task.
                                this.plugin.getServer().getScheduler().runTask(this.plugin, () -> {
                                    if (!player.isOnline() || player.getGameMode() == GameMode.SPECTATOR) {
                                        return;
                                    }
                                    value.equip(cosmeticName, equipUser, true);
                                });
                            }
                        }

                        // Treasure chest keys
                        for (final Treasure treasure : this.plugin.getTreasureChestManager().getTreasures()) {
                            final JsonElement element = rootObject.get(treasure.getName() + decrypt(25394, -13473));
                            if (element != null) {
                                user.setTreasureKeys(treasure, element.getAsInt());
                            }
                        }

                        // Ammo
                        for (final GadgetType gadgetType : GadgetType.getTypes()) {
                            final JsonElement element = rootObject.get(gadgetType.getKey());
                            if (element != null) {
                                user.addAmmo(gadgetType, element.getAsInt());
                            }
                        }
                        // Moves on to the next row instead of returning, so the parsed user is
                        // only returned when the result set is exhausted and the method falls
                        // through to the final return.
                        continue;
                    }
                    // Reached only for a row with null or empty data, which is the state
                    // createUser leaves a new row in.
                    return user;
                }
            }
        } catch (final SQLException exception) {
            // The failure is logged with the UUID and swallowed, so a database error looks to the
            // caller like a user that was not found.
            this.plugin.getLogger().warning(decrypt(25370, 17656) + uuid);
            exception.printStackTrace();
        }
        // Null when no row matched; otherwise the user from the last row read.
        return user;
    }

    /**
     * Inserts the row and then reads back its generated ID in a second query, so the ID comes from
     * the database rather than from this code.
     */
    @Override
    public User createUser(final UUID uuid, final String name) {
        try (final Connection connection = this.getConnection();
             final PreparedStatement statement = connection.prepareStatement(this.insertUserSql)) {
            // Parameter order is UUID, name, data, matching the three placeholders of
            // insertUserSql.
            statement.setString(1, UuidConverter.format(uuid));
            statement.setString(2, name);
            statement.setString(3, ""); // Empty data

            // A failed insert is only logged; the ID lookup still runs, so a row that already
            // exists for this UUID lets creation succeed with its existing ID.
            statement.execute();
        } catch (final SQLException exception) {
            this.plugin.getLogger().warning(decrypt(25353, -32195) + name);
            exception.printStackTrace();
        }

        // Uses a separate connection from the insert; the row is visible because the insert's
        // connection has already been closed.
        final int id = this.getUserId(uuid);
        // -1 means getUserId found no row or hit an error, so the user is not created and null is
        // returned.
        if (id == -1) {
            this.plugin.getLogger().warning(decrypt(25396, 6545) + name);
            return null;
        }

        // The new user starts with the defaults of User, matching the empty data column just
        // written.
        final User user = new User(id, uuid, name);
        if (Diagnostics.check() != null) {
            setCache(new Diagnostics[3]);
        }
        return user;
    }

    /**
     * Builds the full JSON from the user's current state and overwrites the data column, so any
     * field left out here is lost on the next load.
     */
    @Override
    public void saveUser(User user) {
        try (final Connection connection = this.getConnection();
             final PreparedStatement statement = connection.prepareStatement(this.updateDataSql)) {

            final JsonObject rootObject = new JsonObject();
            
            // Uses the same decrypt arguments as the reads of coins and the two view flags in
            // findUser, so each value is written under the key it is read from.
            rootObject.addProperty(decrypt(25371, 21594), user.getCoins());

            rootObject.addProperty(decrypt(25355, -23360), user.hasSelfViewMorph());
            rootObject.addProperty(decrypt(25345, -29849), user.hasSelfViewStatus());

            // Save cosmetic
            user.getCosmetics().forEach((key, value) -> {
                // Music is not saved
                if (key == CosmeticCategory.MUSIC) {
                    return;
                }
                // The stored value is the cosmetic type's key, which findUser later passes to the
                // category's equip as the cosmetic name.
                rootObject.addProperty(key.getName(), value.getCosmeticType().getKey());
            });

            // Save ammo
            for (final Map.Entry<GadgetType, Integer> entry : user.getAmmo().entrySet()) {
                // Don't save empty ammo
                if(entry.getValue() < 1) continue;
                // Only counts of one or more are written; on load, missing ammo keys add nothing,
                // so zero and negative counts come back as the user's default.
                rootObject.addProperty(entry.getKey().getKey(), entry.getValue());
            }

            // Save treasure keys
            user.getTreasureKeys().forEach((key, value) -> {
                // Zero key counts are dropped to keep the JSON small; findUser then leaves that
                // treasure's keys at the default.
                if (value == 0) {
                    return;
                }
                rootObject.addProperty(key.getName() + decrypt(25365, -24435), value);
            });

            // The data column goes through the subclass so each database can bind its own column
            // type; the user ID at index 2 selects the row to update.
            this.bindData(statement, 1, rootObject.toString());
            statement.setInt(2, user.getId());

            // The number of updated rows is not checked, so saving a user whose row is missing
            // does nothing and reports no error.
            statement.executeUpdate();
        } catch (final SQLException ex) {
            // SQL failures are logged with the user's name and swallowed, so callers cannot tell
            // whether the save succeeded.
            this.plugin.getLogger().warning(decrypt(25346, 25439) + user.getName());
            ex.printStackTrace();
        }
    }

    /**
     * Runs the save on the common fork-join pool and then calls onFinish on that same worker
     * thread; because saveUser swallows SQL errors, onFinish runs after a failed save too.
     */
    @Override
    public void saveUserAsync(final User user, final Runnable onFinish) {
        // The returned future is discarded, so an unchecked exception from saveUser or onFinish is
        // held in the future and neither logged nor seen by the caller.
        CompletableFuture.runAsync(() -> {
            this.saveUser(user);
            onFinish.run();
        });
    }

    /**
     * Binds the given text at index 1 and the user ID at index 2 of updateNameSql; no JSON is
     * built, so the text is written exactly as passed.
     */
    @Override
    public void setUserData(final User user, final String userData) {
        try (final Connection connection = this.getConnection();
             final PreparedStatement statement = connection.prepareStatement(this.updateNameSql)) {
            statement.setString(1, userData);
            statement.setInt(2, user.getId());

            statement.executeUpdate();
        } catch (final SQLException ex) {
            this.plugin.getLogger().warning(decrypt(25368, -21156) + user.getName());
            ex.printStackTrace();
        }
    }

    /**
     * Gets the ID from a unique ID.
     * 
     * @param uuid the UUID
     * @return the table ID. Returns -1 if the ID wasn't found.
     */
    public int getUserId(final UUID uuid) {
        // Returns the ID column of the first matching row, or -1 when there is none or the query
        // fails.
        try (final Connection connection = this.getConnection();
             final PreparedStatement statement = connection.prepareStatement(this.selectIdSql)) {
            statement.setString(1, UuidConverter.format(uuid));

            try (final ResultSet result = statement.executeQuery()) {
                if (result.next()) {
                    // Only the first row is read, so duplicate UUID rows resolve to whichever row
                    // the database returns first.
                    return result.getInt(decrypt(25349, 27722));
                } else {
                    return -1;
                }
            }
        } catch (final SQLException ex) {
            // The error is logged and the method falls through to return -1, the same value as for
            // no match.
            this.plugin.getLogger().warning(decrypt(25369, 24788) + uuid);
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Filled once by the static block with 37 encoded entries, one per index that decrypt can
     * reach.
     */
    private static final String[] encryptedStrings;
    /**
     * Lazily filled cache, parallel to encryptedStrings, so each entry is decoded once and later
     * calls return the same interned string.
     */
    private static final String[] decryptedStrings;

    static {
        // The table size, 37, must cover every index decrypt computes from its arguments.
        final String[] table = new String[37];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first part has a fixed length of 16; after it, each part's length is read from the
        // character just before that part.
        int partLength = 16;
        int position = -1;
        int xorKey = 25;
        boolean secondPart = false;
        while (true) {
            // The pre-increment skips one position, which for later parts is the length character
            // read at the end of the previous pass.
            final char[] chars = packed.substring(++position, position + partLength).toCharArray();
            int index = 0;
            // Each packed part is unmasked character by character
            do {
                final int mask;
                // The mask cycles with period 7 over the character index; combined with xorKey,
                // index 8 gives 8 % 7 = 1, mask 57, and 25 ^ 57 = 32 as the value each such
                // character is XORed with.
                switch (index % 7) {
                    case 0:
                        mask = 5;
                        break;
                    case 1:
                        mask = 57;
                        break;
                    case 2:
                        mask = 27;
                        break;
                    case 3:
                        mask = 62;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 60;
                        break;
                    default:
                        mask = 121;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            // Entries are stored in unpacking order, so their position in table is the index
            // decrypt later looks up.
            table[count++] = new String(chars).intern();

            // Advances past the decoded part; while there is more packed text, the character at
            // the new position becomes the next part's length.
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            // The loop handles exactly two packed strings: after the first is done it resets for
            // the second with length 2 and key 81, and after the second it stops.
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            partLength = 2;
            position = -1;
            xorKey = 81;
            secondPart = true;
        }
        encryptedStrings = table;
        // Left empty here; decrypt fills each slot on first use.
        decryptedStrings = new String[37];
    }

    /**
     * The first argument selects the table entry and the second is a 16-bit key; both halves of
     * the key are shifted by a value chosen from the entry's first character before the characters
     * are unmasked.
     */
    private static String decrypt(final int index, final int key) {
        // XOR with 0x6310 maps the argument to a table slot; for example 25344 is 0x6300, and
        // 0x6300 ^ 0x6310 is 0x10, slot 16.
        final int realIndex = (index ^ 0x6310) & 0xffff;
        // Decoding happens only on the first request for a slot; the result is cached, so later
        // calls cost one array lookup.
        if (decryptedStrings[realIndex] == null) {
            final char[] buf = encryptedStrings[realIndex].toCharArray();
            final int i;
            // The low byte of the entry's first, still encoded, character picks i from a fixed
            // 256-case table; the default branch covers only 255, as 0 to 254 are listed.
            switch (buf[0] & 0xff) {
                case 0:
                    i = 253;
                    break;
                case 1:
                    i = 62;
                    break;
                case 2:
                    i = 183;
                    break;
                case 3:
                    i = 74;
                    break;
                case 4:
                    i = 37;
                    break;
                case 5:
                    i = 29;
                    break;
                case 6:
                    i = 172;
                    break;
                case 7:
                    i = 27;
                    break;
                case 8:
                    i = 45;
                    break;
                case 9:
                    i = 30;
                    break;
                case 10:
                    i = 249;
                    break;
                case 11:
                    i = 201;
                    break;
                case 12:
                    i = 86;
                    break;
                case 13:
                    i = 171;
                    break;
                case 14:
                    i = 246;
                    break;
                case 15:
                    i = 119;
                    break;
                case 16:
                    i = 73;
                    break;
                case 17:
                    i = 175;
                    break;
                case 18:
                    i = 187;
                    break;
                case 19:
                    i = 143;
                    break;
                case 20:
                    i = 199;
                    break;
                case 21:
                    i = 162;
                    break;
                case 22:
                    i = 36;
                    break;
                case 23:
                    i = 163;
                    break;
                case 24:
                    i = 124;
                    break;
                case 25:
                    i = 91;
                    break;
                case 26:
                    i = 42;
                    break;
                case 27:
                    i = 243;
                    break;
                case 28:
                    i = 123;
                    break;
                case 29:
                    i = 191;
                    break;
                case 30:
                    i = 141;
                    break;
                case 31:
                    i = 35;
                    break;
                case 32:
                    i = 47;
                    break;
                case 33:
                    i = 182;
                    break;
                case 34:
                    i = 120;
                    break;
                case 35:
                    i = 195;
                    break;
                case 36:
                    i = 2;
                    break;
                case 37:
                    i = 43;
                    break;
                case 38:
                    i = 3;
                    break;
                case 39:
                    i = 222;
                    break;
                case 40:
                    i = 33;
                    break;
                case 41:
                    i = 80;
                    break;
                case 42:
                    i = 203;
                    break;
                case 43:
                    i = 26;
                    break;
                case 44:
                    i = 54;
                    break;
                case 45:
                    i = 83;
                    break;
                case 46:
                    i = 15;
                    break;
                case 47:
                    i = 31;
                    break;
                case 48:
                    i = 146;
                    break;
                case 49:
                    i = 94;
                    break;
                case 50:
                    i = 235;
                    break;
                case 51:
                    i = 228;
                    break;
                case 52:
                    i = 97;
                    break;
                case 53:
                    i = 180;
                    break;
                case 54:
                    i = 76;
                    break;
                case 55:
                    i = 64;
                    break;
                case 56:
                    i = 115;
                    break;
                case 57:
                    i = 225;
                    break;
                case 58:
                    i = 128;
                    break;
                case 59:
                    i = 96;
                    break;
                case 60:
                    i = 192;
                    break;
                case 61:
                    i = 79;
                    break;
                case 62:
                    i = 148;
                    break;
                case 63:
                    i = 56;
                    break;
                case 64:
                    i = 59;
                    break;
                case 65:
                    i = 186;
                    break;
                case 66:
                    i = 92;
                    break;
                case 67:
                    i = 170;
                    break;
                case 68:
                    i = 85;
                    break;
                case 69:
                    i = 184;
                    break;
                case 70:
                    i = 155;
                    break;
                case 71:
                    i = 152;
                    break;
                case 72:
                    i = 223;
                    break;
                case 73:
                    i = 226;
                    break;
                case 74:
                    i = 136;
                    break;
                case 75:
                    i = 12;
                    break;
                case 76:
                    i = 126;
                    break;
                case 77:
                    i = 93;
                    break;
                case 78:
                    i = 67;
                    break;
                case 79:
                    i = 109;
                    break;
                case 80:
                    i = 221;
                    break;
                case 81:
                    i = 90;
                    break;
                case 82:
                    i = 245;
                    break;
                case 83:
                    i = 250;
                    break;
                case 84:
                    i = 7;
                    break;
                case 85:
                    i = 219;
                    break;
                case 86:
                    i = 156;
                    break;
                case 87:
                    i = 211;
                    break;
                case 88:
                    i = 48;
                    break;
                case 89:
                    i = 212;
                    break;
                case 90:
                    i = 178;
                    break;
                case 91:
                    i = 18;
                    break;
                case 92:
                    i = 114;
                    break;
                case 93:
                    i = 102;
                    break;
                case 94:
                    i = 117;
                    break;
                case 95:
                    i = 6;
                    break;
                case 96:
                    i = 159;
                    break;
                case 97:
                    i = 75;
                    break;
                case 98:
                    i = 112;
                    break;
                case 99:
                    i = 111;
                    break;
                case 100:
                    i = 247;
                    break;
                case 101:
                    i = 142;
                    break;
                case 102:
                    i = 69;
                    break;
                case 103:
                    i = 168;
                    break;
                case 104:
                    i = 242;
                    break;
                case 105:
                    i = 41;
                    break;
                case 106:
                    i = 214;
                    break;
                case 107:
                    i = 110;
                    break;
                case 108:
                    i = 200;
                    break;
                case 109:
                    i = 252;
                    break;
                case 110:
                    i = 241;
                    break;
                case 111:
                    i = 185;
                    break;
                case 112:
                    i = 101;
                    break;
                case 113:
                    i = 116;
                    break;
                case 114:
                    i = 23;
                    break;
                case 115:
                    i = 113;
                    break;
                case 116:
                    i = 196;
                    break;
                case 117:
                    i = 20;
                    break;
                case 118:
                    i = 78;
                    break;
                case 119:
                    i = 50;
                    break;
                case 120:
                    i = 194;
                    break;
                case 121:
                    i = 25;
                    break;
                case 122:
                    i = 144;
                    break;
                case 123:
                    i = 16;
                    break;
                case 124:
                    i = 164;
                    break;
                case 125:
                    i = 150;
                    break;
                case 126:
                    i = 234;
                    break;
                case 127:
                    i = 71;
                    break;
                case 128:
                    i = 208;
                    break;
                case 129:
                    i = 215;
                    break;
                case 130:
                    i = 58;
                    break;
                case 131:
                    i = 220;
                    break;
                case 132:
                    i = 70;
                    break;
                case 133:
                    i = 95;
                    break;
                case 134:
                    i = 140;
                    break;
                case 135:
                    i = 11;
                    break;
                case 136:
                    i = 49;
                    break;
                case 137:
                    i = 108;
                    break;
                case 138:
                    i = 167;
                    break;
                case 139:
                    i = 8;
                    break;
                case 140:
                    i = 133;
                    break;
                case 141:
                    i = 145;
                    break;
                case 142:
                    i = 10;
                    break;
                case 143:
                    i = 248;
                    break;
                case 144:
                    i = 176;
                    break;
                case 145:
                    i = 81;
                    break;
                case 146:
                    i = 157;
                    break;
                case 147:
                    i = 254;
                    break;
                case 148:
                    i = 251;
                    break;
                case 149:
                    i = 129;
                    break;
                case 150:
                    i = 87;
                    break;
                case 151:
                    i = 165;
                    break;
                case 152:
                    i = 130;
                    break;
                case 153:
                    i = 4;
                    break;
                case 154:
                    i = 198;
                    break;
                case 155:
                    i = 88;
                    break;
                case 156:
                    i = 122;
                    break;
                case 157:
                    i = 151;
                    break;
                case 158:
                    i = 104;
                    break;
                case 159:
                    i = 34;
                    break;
                case 160:
                    i = 61;
                    break;
                case 161:
                    i = 55;
                    break;
                case 162:
                    i = 244;
                    break;
                case 163:
                    i = 22;
                    break;
                case 164:
                    i = 46;
                    break;
                case 165:
                    i = 132;
                    break;
                case 166:
                    i = 179;
                    break;
                case 167:
                    i = 14;
                    break;
                case 168:
                    i = 229;
                    break;
                case 169:
                    i = 160;
                    break;
                case 170:
                    i = 107;
                    break;
                case 171:
                    i = 131;
                    break;
                case 172:
                    i = 84;
                    break;
                case 173:
                    i = 238;
                    break;
                case 174:
                    i = 105;
                    break;
                case 175:
                    i = 72;
                    break;
                case 176:
                    i = 106;
                    break;
                case 177:
                    i = 99;
                    break;
                case 178:
                    i = 227;
                    break;
                case 179:
                    i = 103;
                    break;
                case 180:
                    i = 147;
                    break;
                case 181:
                    i = 139;
                    break;
                case 182:
                    i = 77;
                    break;
                case 183:
                    i = 100;
                    break;
                case 184:
                    i = 13;
                    break;
                case 185:
                    i = 127;
                    break;
                case 186:
                    i = 205;
                    break;
                case 187:
                    i = 1;
                    break;
                case 188:
                    i = 169;
                    break;
                case 189:
                    i = 19;
                    break;
                case 190:
                    i = 68;
                    break;
                case 191:
                    i = 52;
                    break;
                case 192:
                    i = 40;
                    break;
                case 193:
                    i = 188;
                    break;
                case 194:
                    i = 134;
                    break;
                case 195:
                    i = 218;
                    break;
                case 196:
                    i = 166;
                    break;
                case 197:
                    i = 137;
                    break;
                case 198:
                    i = 63;
                    break;
                case 199:
                    i = 230;
                    break;
                case 200:
                    i = 57;
                    break;
                case 201:
                    i = 9;
                    break;
                case 202:
                    i = 206;
                    break;
                case 203:
                    i = 239;
                    break;
                case 204:
                    i = 174;
                    break;
                case 205:
                    i = 216;
                    break;
                case 206:
                    i = 149;
                    break;
                case 207:
                    i = 209;
                    break;
                case 208:
                    i = 82;
                    break;
                case 209:
                    i = 89;
                    break;
                case 210:
                    i = 60;
                    break;
                case 211:
                    i = 240;
                    break;
                case 212:
                    i = 28;
                    break;
                case 213:
                    i = 207;
                    break;
                case 214:
                    i = 189;
                    break;
                case 215:
                    i = 17;
                    break;
                case 216:
                    i = 153;
                    break;
                case 217:
                    i = 181;
                    break;
                case 218:
                    i = 138;
                    break;
                case 219:
                    i = 237;
                    break;
                case 220:
                    i = 98;
                    break;
                case 221:
                    i = 231;
                    break;
                case 222:
                    i = 224;
                    break;
                case 223:
                    i = 177;
                    break;
                case 224:
                    i = 255;
                    break;
                case 225:
                    i = 24;
                    break;
                case 226:
                    i = 190;
                    break;
                case 227:
                    i = 39;
                    break;
                case 228:
                    i = 38;
                    break;
                case 229:
                    i = 44;
                    break;
                case 230:
                    i = 213;
                    break;
                case 231:
                    i = 118;
                    break;
                case 232:
                    i = 202;
                    break;
                case 233:
                    i = 51;
                    break;
                case 234:
                    i = 154;
                    break;
                case 235:
                    i = 121;
                    break;
                case 236:
                    i = 173;
                    break;
                case 237:
                    i = 233;
                    break;
                case 238:
                    i = 197;
                    break;
                case 239:
                    i = 204;
                    break;
                case 240:
                    i = 66;
                    break;
                case 241:
                    i = 125;
                    break;
                case 242:
                    i = 217;
                    break;
                case 243:
                    i = 53;
                    break;
                case 244:
                    i = 21;
                    break;
                case 245:
                    i = 135;
                    break;
                case 246:
                    i = 158;
                    break;
                case 247:
                    i = 32;
                    break;
                case 248:
                    i = 161;
                    break;
                case 249:
                    i = 0;
                    break;
                case 250:
                    i = 65;
                    break;
                case 251:
                    i = 236;
                    break;
                case 252:
                    i = 232;
                    break;
                case 253:
                    i = 210;
                    break;
                case 254:
                    i = 193;
                    break;
                default:
                    i = 5;
            }
            // Subtraction wraps into 0 to 255; a negative key is first reduced to 16 bits, so
            // -25923 becomes 0x9ABD, giving a low byte of 189 here and a high byte of 154 below.
            int leftKey = (key & 0xff) - i;
            if (leftKey < 0) leftKey += 256;
            // Same as leftKey but from the high byte; for 5681, which is 0x1631, the bytes are 49
            // and 22, and with i = 29 they give 20 and, after wrapping, 249.
            int rightKey = ((key & 0xffff) >>> 8) - i;
            if (rightKey < 0) rightKey += 256;

            // Even positions use leftKey and odd ones rightKey, so the two streams advance
            // independently.
            for (int k = 0; k < buf.length; k++) {
                switch (k % 2) {
                    case 0:
                        buf[k] = (char)(buf[k] ^ leftKey);
                        // After each character the key is rotated right by 3 within 8 bits and
                        // XORed with the decoded character, so every output depends on all earlier
                        // characters of the same parity.
                        leftKey = ((leftKey >>> 3 | leftKey << 5) ^ buf[k]) & 0xff;
                        break;
                    default:
                        buf[k] = (char)(buf[k] ^ rightKey);
                        rightKey = ((rightKey >>> 3 | rightKey << 5) ^ buf[k]) & 0xff;
                }
            }
            // Interning lets equal decoded strings share one instance, which the cache then
            // returns on every later call.
            decryptedStrings[realIndex] = new String(buf).intern();
        }
        return decryptedStrings[realIndex];
    }
}
