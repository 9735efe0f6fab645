// Stand-in for norrelio_lib's FilterEventHandler.
package net.norrelio.norrelio_lib.api.storage.inventory.filter.packet;

import net.minecraft.*;

public interface FilterEventHandler {
    void onPacketReceived();
    void sendPacket(class_2540 buf);
}
