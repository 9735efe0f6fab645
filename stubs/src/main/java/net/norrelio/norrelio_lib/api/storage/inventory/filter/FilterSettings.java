// Stand-in for norrelio_lib's FilterSettings.
package net.norrelio.norrelio_lib.api.storage.inventory.filter;

public interface FilterSettings {
    int getFilterType();
    boolean isMatchMod();
    boolean isMatchNbt();
    boolean test(Object stack);
}
