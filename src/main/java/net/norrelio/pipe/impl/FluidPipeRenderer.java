/*
 * Renders the fluid inside a fluid pipe as cuboids cut from voxel shapes. renderPipe picks the
 * pipe's fluid from its first non-empty stack and starts from the pipe's connection shape. For
 * each path it adds a small cube placed by how far that path has moved toward its next position,
 * and when the path leads into a connected neighbour it combines in that neighbour's shape. The
 * path cubes are then combined with the connection shape, and each resulting box goes to
 * renderFluidCuboid with the fluid's sprite and colour. Movement needs at least one registered
 * PathValidator to accept the step; with none registered, every cube is drawn with zero progress.
 */
package net.norrelio.pipe.impl;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.norrelio.norrelio_lib.api.base.util.RenderUtils;
import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidStack;
import net.minecraft.class_1058;
import net.minecraft.class_1159;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_247;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

public class FluidPipeRenderer implements class_827<FluidPipeBlockEntity> {

    /**
     * Static shapes use the same coordinate scale as the path cubes built in renderPipe. Cap
     * shapes span 4.1–11.9 across a side and sit within 0.1–2 or 13.9–15.9 of a face, while the
     * arm shapes span 5.1–10.9 across.
     */
    private static final class_265 downCapShape = PipeBlock.method_9541(4.1, .1, 4.1, 11.9, 2, 11.9);
    private static final class_265 upCapShape = PipeBlock.method_9541(4.1, 13.9, 4.1, 11.9, 15.9, 11.9);
    private static final class_265 eastCapShape = PipeBlock.method_9541(13.9, 4.1, 4.1, 15.9, 11.9, 11.9);
    private static final class_265 northCapShape = PipeBlock.method_9541(4.1, 4.1, .1, 11.9, 11.9, 2);
    private static final class_265 northShape = PipeBlock.method_9541(5.1, 5.1, 0, 10.9, 10.9, 5);
    private static final class_265 downShape = PipeBlock.method_9541(5.1, 0, 5.1, 10.9, 5, 10.9);
    private static final class_265 coreShape = PipeBlock.method_9541(5.1, 5.1, 5.1, 10.9, 10.9, 10.9);
    private static final class_265 westCapShape = PipeBlock.method_9541(.1, 4.1, 4.1, 2, 11.9, 11.9);
    private static final class_265 westShape = PipeBlock.method_9541(0, 5.1, 5.1, 5, 10.9, 10.9);
    private static final class_265 eastShape = PipeBlock.method_9541(11, 5.1, 5.1, 16, 10.9, 10.9);
    private static final List<PathValidator<FluidStack>> pathValidators;
    private static final class_265 upShape = PipeBlock.method_9541(5.1, 11, 5.1, 10.9, 16, 10.9);
    private static final class_265 southCapShape = PipeBlock.method_9541(4.1, 4.1, 13.9, 11.9, 11.9, 15.9);
    private static final class_265 southShape = PipeBlock.method_9541(5.1, 5.1, 11, 10.9, 10.9, 16);
    static {
        // The list starts empty, and while it stays empty the noneMatch check in renderPipe sets
        // every path's progress to 0.
        pathValidators = Lists.newArrayList();
    }
    /**
     * Takes the renderer context but keeps nothing from it.
     */
    public FluidPipeRenderer(class_5614.class_5615 ctx) {

    }

    public void renderPipe(FluidPipeBlockEntity be, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        int speed = be.getSpeed();
        class_265 shape = class_259.method_1073();
        class_265 capShape = getConnectionShape(be.method_11010());
        Collection<FluidStack> stacks = be.getContents();
        // Uses the same first-non-empty rule as FluidPipeBlockEntity.matchesFilter; when there is
        // no fluid or no world, nothing is drawn.
        FluidStack filterStack = FluidStack.EMPTY;
        for (FluidStack s : stacks)
            if (!s.isEmpty()) {
                filterStack = s;
                break;
            }
        if (!filterStack.isEmpty() && be.method_10997() != null) {
            for (PipePath<FluidStack> path : be.getPaths()) {
                // Paths whose tick count is below -1 are not drawn; -1 and above are.
                if (path.getTicks() < -1)
                    continue;


                LinkedList<class_2338> positions = path.getPositions();

                // prevPos is the path's first position, or the pipe itself when the list is empty,
                // and curPos is the second position, or the destination when there are fewer than
                // two. For example, [A, B, C] gives A to B, and [A] gives A to the destination.
                class_2338 prevPos = positions.size() > 0 ? positions.get(0) : be.method_11016();
                class_2338 curPos = positions.size() <= 1 ? path.getDestination() : positions.get(1);
                // The step vector curPos minus prevPos is turned into a direction; when that
                // yields null, the path is skipped.
                class_2350 diff = class_2350.method_35832(curPos.method_10059(prevPos));

                if (diff == null)
                    continue;


                class_2586 be2 = be.method_10997().method_8321(curPos);
                // If the pipe connects to the next block for this path's resource, that block is
                // cast to PipeBlockEntity. Its connection shape is shifted one step along diff and
                // combined into capShape, so fluid can be drawn reaching into the neighbour.
                if (be.connectsTo(curPos, be2, path.getResource())) {
                    PipeBlockEntity pipeBE = (PipeBlockEntity) be2;
                    assert pipeBE != null;
                    class_265 cs = getConnectionShape(pipeBE.method_11010());
                    capShape = class_259.method_1072(capShape, cs.method_1096(diff.method_10148(), diff.method_10164(), diff.method_10165()), class_247.field_1366);
                }


                // Progress left in this step is speed minus the path's elapsed ticks plus the
                // partial tick; for example, speed 10, ticks 4 and tickDelta 0.5 give 6.5.
                float remainingTicks = speed - path.getTicks() + tickDelta;
                if (be.method_10997() != null && pathValidators.stream().noneMatch(p -> p.isValidPath(be.method_10997(), prevPos, curPos)))
                    remainingTicks = 0;


                // Each axis offset is the step along that axis scaled by remainingTicks / speed,
                // using float division. With the example above and a +1 X step, diffX = 1 / 10 *
                // 6.5 = 0.65.
                float diffX = (float) (curPos.method_10263() - prevPos.method_10263()) / speed * remainingTicks;
                float diffY = (float) (curPos.method_10264() - prevPos.method_10264()) / speed * remainingTicks;
                float diffZ = (float) (curPos.method_10260() - prevPos.method_10260()) / speed * remainingTicks;

                // When the elapsed ticks pass speed plus tickDelta, remainingTicks turns negative,
                // and the cube is moved along the path's own direction by that amount instead. For
                // example, -2 with speed 10 gives 0.2 toward getDirection.
                if (path.getDirection() != null && remainingTicks < 0) {
                    class_2338 fakePathDir = prevPos.method_10093(path.getDirection());
                    diffX = (float) (fakePathDir.method_10263() - prevPos.method_10263()) / speed * -remainingTicks;
                    diffY = (float) (fakePathDir.method_10264() - prevPos.method_10264()) / speed * -remainingTicks;
                    diffZ = (float) (fakePathDir.method_10260() - prevPos.method_10260()) / speed * -remainingTicks;
                }

                // Stationary paths always get zero offset, overriding anything computed above.
                if (path.isStationary()) {
                    diffZ = 0;
                    diffY = 0;
                    diffX = 0;
                }

                // With half-width 2.7, each cube spans 5.4 units on every axis, centred on diff *
                // 16, and is then shifted by 0.5 on each axis.
                float WIDTH = 2.7f;
                class_265 itemShape = PipeBlock.method_9541(diffX * 16 - WIDTH, diffY * 16 - WIDTH, diffZ * 16 - WIDTH, diffX * 16 + WIDTH, diffY * 16 + WIDTH, diffZ * 16 + WIDTH).method_1096(0.5, 0.5, 0.5);
                shape = class_259.method_1072(shape, itemShape, class_247.field_1366);
            }

            // The sprite and the colour both come from the pipe's fluid at this position;
            // unpackColor turns the packed colour into the int array that renderFluidCuboid hands
            // to every face.
            class_1058 sprite = RenderUtils.getSprite(be.method_10997(), be.method_11016(), filterStack.getFluid());
            int[] color = RenderUtils.unpackColor(RenderUtils.color(be.method_10997(), be.method_11016(), filterStack.getFluid()));


            // Each box of the combined shape becomes one cuboid; the six box fields are passed as
            // x1, x2, y1, y2, z1, z2, and singleMaxSize is 1.
            for (class_238 box : class_259.method_1072(shape, capShape, class_247.field_16896).method_1090()) {
                renderFluidCuboid(vertexConsumers.getBuffer(class_1921.method_29380()), matrices, sprite, light, overlay, (float) box.field_1323, (float) box.field_1320, (float) box.field_1322, (float) box.field_1325, (float) box.field_1321, (float) box.field_1324, color, 1);
            }

        }

    }

    /**
     * Translates to the box corner, splits the box into tiles of at most singleMaxSize per axis
     * and draws all six sides of each tile. Culling is disabled and alpha blending set for the
     * call; culling is re-enabled at the end, but the blend function is left as set.
     */
    private static void renderFluidCuboid(class_4588 consumer, class_4587 matrices, class_1058 sprite, int light, int overlay, float x1, float x2, float y1, float y2, float z1, float z2, int[] color, float singleMaxSize) {

        RenderSystem.disableCull();
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);

        matrices.method_22903();
        matrices.method_22904(x1, y1, z1);
        float xSize = x2 - x1;
        float ySize = y2 - y1;
        float zSize = z2 - z1;

        // Tiles start at 0 and step by singleMaxSize, and the last tile on an axis is clipped to
        // the size. For example, xSize 2.5 with step 1 gives tiles 0–1, 1–2 and 2–2.5, and an axis
        // of size 0 gives no tiles at all.
        float xi = 0;
        float xii = Math.min(xi + singleMaxSize, xSize);
        while (xi < xSize) {
            float yi = 0;
            float yii = Math.min(yi + singleMaxSize, ySize);
            while (yi < ySize) {
                float zi = 0;
                float zii = Math.min(zi + singleMaxSize, zSize);
                while (zi < zSize) {
                    // Each tile pushes its own translation and pops it after drawing, so the outer
                    // push at the box corner stays in place for the next tile and is popped once
                    // at the end.
                    matrices.method_22903();
                    matrices.method_22904(xi, yi, zi);
                    class_1159 matrix = matrices.method_23760().method_23761();
                    RenderUtils.renderSpriteSide(consumer, matrix, sprite, class_2350.field_11033, light, overlay, 0, xii - xi, 0, yii - yi, 0, zii - zi, color);
                    RenderUtils.renderSpriteSide(consumer, matrix, sprite, class_2350.field_11036, light, overlay, 0, xii - xi, 0, yii - yi, 0, zii - zi, color);
                    RenderUtils.renderSpriteSide(consumer, matrix, sprite, class_2350.field_11043, light, overlay, 0, xii - xi, 0, yii - yi, 0, zii - zi, color);
                    RenderUtils.renderSpriteSide(consumer, matrix, sprite, class_2350.field_11035, light, overlay, 0, xii - xi, 0, yii - yi, 0, zii - zi, color);
                    RenderUtils.renderSpriteSide(consumer, matrix, sprite, class_2350.field_11039, light, overlay, 0, xii - xi, 0, yii - yi, 0, zii - zi, color);
                    RenderUtils.renderSpriteSide(consumer, matrix, sprite, class_2350.field_11034, light, overlay, 0, xii - xi, 0, yii - yi, 0, zii - zi, color);
                    matrices.method_22909();
                    zi += singleMaxSize;
                    zii = Math.min(zi + singleMaxSize, zSize);
                }
                yi += singleMaxSize;
                yii = Math.min(yi + singleMaxSize, ySize);
            }
            xi += singleMaxSize;
            xii = Math.min(xi + singleMaxSize, xSize);
        }

        matrices.method_22909();
        RenderSystem.enableCull();

    }

    /**
     * Starts from the core, adds each side's arm when that side's SideMode is not NONE, and adds
     * the side's cap only when it is SERVO. For example, NORTH set to SERVO adds both northShape
     * and northCapShape. Both maps are rebuilt on every call.
     */
    private class_265 getConnectionShape(class_2680 state) {
        class_265 result = coreShape;
        Map<class_2769<SideMode>, class_265> connections = Map.of(
                PipeBlock.UP, upShape,
                PipeBlock.DOWN, downShape,
                PipeBlock.NORTH, northShape,
                PipeBlock.EAST, eastShape,
                PipeBlock.SOUTH, southShape,
                PipeBlock.WEST, westShape
        );

        Map<class_2769<SideMode>, class_265> caps = Map.of(
                PipeBlock.UP, upCapShape,
                PipeBlock.DOWN, downCapShape,
                PipeBlock.NORTH, northCapShape,
                PipeBlock.EAST, eastCapShape,
                PipeBlock.SOUTH, southCapShape,
                PipeBlock.WEST, westCapShape
        );
        for (Map.Entry<class_2769<SideMode>, class_265> e : connections.entrySet()) {
            if (state.method_11654(e.getKey()) != SideMode.NONE)
                result = class_259.method_1072(result, e.getValue(), class_247.field_1366);
        }
        for (Map.Entry<class_2769<SideMode>, class_265> e : caps.entrySet()) {
            if (state.method_11654(e.getKey()) == SideMode.SERVO)
                result = class_259.method_1072(result, e.getValue(), class_247.field_1366);
        }
        return result;
    }

    @Override
    public void method_3569(class_2586 entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        // The entity is cast without a check, so this renderer may only be registered for
        // FluidPipeBlockEntity.
        renderPipe((FluidPipeBlockEntity) entity, tickDelta, matrices, vertexConsumers, light, overlay);
    }

    /**
     * Appends to the one static list shared by all renderer instances; adding the same validator
     * twice keeps both entries, which does not change the noneMatch result.
     */
    public static void registerPathValidator(PathValidator<FluidStack> validator) {
        pathValidators.add(validator);
    }

}
