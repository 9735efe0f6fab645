// Stand-in for norrelio_lib's CustomScreenHandlerFactory.
package net.norrelio.norrelio_lib.loader;

import net.minecraft.*;

public interface CustomScreenHandlerFactory extends class_3908 {
    void writeScreenOpeningData(class_2540 buf);
}
