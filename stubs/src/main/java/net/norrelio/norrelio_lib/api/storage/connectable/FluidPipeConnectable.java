// Stand-in for norrelio_lib's FluidPipeConnectable.
package net.norrelio.norrelio_lib.api.storage.connectable;

public interface FluidPipeConnectable {
}
