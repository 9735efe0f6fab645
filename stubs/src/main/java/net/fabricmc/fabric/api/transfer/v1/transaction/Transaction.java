// Stand-in for Fabric's Transaction, also its TransactionContext: changes are not rolled back.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public class Transaction implements AutoCloseable {
    public static Transaction openOuter() { return new Transaction(); }
    public void commit() {}
    public void close() {}
}
