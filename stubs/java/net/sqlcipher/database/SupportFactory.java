/*
 * Stand-in for SQLCipher's SupportFactory (net.sqlcipher.database), which is served only together
 * with Android-native libraries that don't load on this machine. It hands every open on to
 * androidx.sqlite's FrameworkSQLiteOpenHelperFactory and ignores the passphrase: the data is NOT
 * encrypted on this machine.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
  private final FrameworkSQLiteOpenHelperFactory frameworkFactory = new FrameworkSQLiteOpenHelperFactory();

  /**
   * SQLCipher's SupportFactory zeroes this passphrase array after opening; this stub never touches
   * it.
   */
  public SupportFactory(byte[] passphrase) {
  }

  @Override
  public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
    return frameworkFactory.create(configuration);
  }
}
