// Stand-in for norrelio_lib's HasFilterSettings.
package net.norrelio.norrelio_lib.api.storage.inventory.filter;

public interface HasFilterSettings {
    FilterSettings getFilterSettings();
}
