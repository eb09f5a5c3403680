// Stand-in for SQLCipher's net.sqlcipher.Cursor (SQLCipher is served only with native libraries for devices, which
// cannot load here): the type greenDAO's EncryptedDatabase.rawQuery receives, an android.database.Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
