/*
 * Draws two HUD indicators, one for sprinting and one for sneaking, each as an image or a text
 * string whose size, colour, opacity and screen anchor come from Config.INSTANCE, and builds a
 * Cloth Config screen that edits those same fields. onInitializeClient loads the config and
 * registers a HUD callback that runs every frame. Each frame it prefers resource pack images over
 * vanilla sprite fallbacks, picks the on or off settings for each indicator, places it with
 * getAnchorPos and draws it through context.text or drawSizedImage. drawSizedImage asks
 * getTextureResolution for the pixel size so it can scale a texture to the configured box. A
 * client command opens the screen from ConfigScreen, whose save consumers write into
 * Config.INSTANCE and whose saving runnable persists it.
 */
package com.ralravik.sprint_n_sneak_hud;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.Window;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import me.shedaniel.clothconfig2.api.Requirement;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.impl.builders.DropdownMenuBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SprintNSneakHUD implements ClientModInitializer {
    public static final String MOD_ID = "sprint-n-sneak-hud";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Multiplying a 0 to 255 opacity by 2^24 moves it into the top (alpha) byte of an ARGB int,
     * and adding a 24-bit RGB colour fills the rest. For opacity 128 and colour 0xFF0000 this
     * gives 0x80000000 + 0xFF0000 = 0x80FF0000. At 255 the product passes Integer.MAX_VALUE and
     * wraps to a negative int, which still holds the right bits.
     */
    public static final int opacityMultiplier = 0x1000000;
    /**
     * Display names offered by both anchor dropdowns; getAnchorPos switches on these exact
     * strings, so a name changed here but not in its case there falls to the default top-left
     * branch.
     */
    public static final List<String> anchors = List.of("Top Left", "Top Middle", "Top Right", "Middle Left", "Center", "Middle Right", "Bottom Left", "Bottom Middle", "Bottom Right");

    /**
     * Vanilla GUI sprite identifiers used when no resource pack image exists; drawSizedImage
     * recognises them by equality and draws them with blitSprite instead of a raw texture blit.
     */
    static Identifier fallbackSprinting = Identifier.fromNamespaceAndPath("minecraft", "mob_effect/speed");
    static Identifier fallbackWalking = Identifier.fromNamespaceAndPath("minecraft", "mob_effect/slowness");
    static Identifier fallbackStanding = Identifier.fromNamespaceAndPath("minecraft", "mob_effect/jump_boost");
    /**
     * Same sprite as the standing fallback; the render callback mirrors it while crouching so the
     * two states still look different.
     */
    static Identifier fallbackCrouching = Identifier.fromNamespaceAndPath("minecraft", "mob_effect/jump_boost");

    @Override
    public void onInitializeClient() {
        // The HUD element is attached after the vanilla miscellaneous overlays, so it draws after
        // them.
        Identifier elementId = Identifier.fromNamespaceAndPath(MOD_ID, "display");
        Minecraft mc = Minecraft.getInstance();
        // Loaded before the render callback is registered, so the first frame already reads
        // populated Config.INSTANCE fields.
        Config.loadConfig();
        // Runs every frame, and every texture check and state decision below is repeated on each
        // call, so a resource pack reload or a config change shows up on the next frame without
        // registering again.
        HudElementRegistry.attachElementAfter(VanillaHudElements.MISC_OVERLAYS, elementId, (context, tickDelta) -> {
            Font font = mc.font;

            // Optional images a resource pack can supply in the mod's namespace; each one found
            // replaces its vanilla fallback below.
            Identifier respackSprinting = Identifier.parse(MOD_ID + ":sprinting.png");
            Identifier respackWalking = Identifier.parse(MOD_ID + ":walking.png");
            Identifier respackStanding = Identifier.parse(MOD_ID + ":standing.png");
            Identifier respackCrouching = Identifier.parse(MOD_ID + ":crouching.png");

            Identifier speed = fallbackSprinting;
            Identifier slowness = fallbackWalking;
            Identifier stand = fallbackStanding;
            Identifier sneak = fallbackCrouching;
            // Stays true only while the fallback crouching sprite is in use; a custom crouching
            // image is drawn unmirrored.
            boolean flipSneakPicture = true;

            ResourceManager resourceManager = mc.getResourceManager();
            if (resourceManager.getResource(respackSprinting).isPresent()) speed = respackSprinting;
            if (resourceManager.getResource(respackWalking).isPresent()) slowness = respackWalking;
            if (resourceManager.getResource(respackStanding).isPresent()) stand = respackStanding;
            if (resourceManager.getResource(respackCrouching).isPresent()) {
                sneak = respackCrouching;
                flipSneakPicture = false;
            }

            // Off-state pictures: walking for the sprint indicator and standing for the sneak
            // indicator. The on branches below swap in the sprinting and crouching images.
            Identifier sprintPicture = slowness;
            Identifier sneakPicture = stand;

            // The off-state values are computed first and replaced as a whole when the on
            // condition holds. In text mode the box becomes the rendered string's width by one
            // font line instead of the square sprintSize, because getAnchorPos needs the real
            // extent to keep right and bottom anchors flush.
            int sprintColor = opacityMultiplier * Config.INSTANCE.sprintOpacityOff + Config.INSTANCE.sprintColorOff;
            boolean sprintUseText = Config.INSTANCE.sprintUseTextOff;
            String sprintText = Config.INSTANCE.sprintTextOff;
            int sprintWidth = Config.INSTANCE.sprintSize;
            int sprintHeight = Config.INSTANCE.sprintSize;

            if (sprintUseText) {
                sprintWidth = font.width(sprintText);
                sprintHeight = font.lineHeight;
            }

            // Since && binds tighter than ||, this reads as follows. In toggle-display mode the
            // indicator follows the sprint key being down; otherwise it follows whether the player
            // is actually sprinting. The null check stops the second form from failing when no
            // player exists, and the indicator then stays in its off state.
            if (Config.INSTANCE.sprintToggleDisplay && mc.options.keySprint.isDown() || !Config.INSTANCE.sprintToggleDisplay && mc.player != null && mc.player.isSprinting()) {
                sprintUseText = Config.INSTANCE.sprintUseTextOn;
                // Size is reset to the square before the text check, so going from an off state in
                // text mode to an on state in image mode does not keep the text width.
                sprintWidth = Config.INSTANCE.sprintSize;
                sprintHeight = Config.INSTANCE.sprintSize;
                sprintText = Config.INSTANCE.sprintTextOn;
                sprintPicture = speed;
                sprintColor = opacityMultiplier * Config.INSTANCE.sprintOpacityOn + Config.INSTANCE.sprintColorOn;
                if (sprintUseText) {
                    sprintWidth = font.width(sprintText);
                    sprintHeight = font.lineHeight;
                }
            }

            // Position is computed even when the indicator is disabled; only the drawing below is
            // gated by sprintEnabled.
            coordinate sprintPos = getAnchorPos(Config.INSTANCE.sprintAnchor, sprintWidth, sprintHeight, Config.INSTANCE.sprintPosX, Config.INSTANCE.sprintPosY);

            if (Config.INSTANCE.sprintEnabled) {
                // Text is drawn with a drop shadow (the final true), in the same ARGB colour that
                // images use as a tint.
                if (sprintUseText) context.text(font, sprintText, sprintPos.x, sprintPos.y, sprintColor, true);
                else drawSizedImage(context, sprintPicture, sprintPos.x, sprintPos.y, sprintWidth, sprintHeight, sprintColor);
            }

            // Sneak follows the same pattern: off-state defaults first, then a full overwrite when
            // sneaking.
            int sneakColor = opacityMultiplier * Config.INSTANCE.sneakOpacityOff + Config.INSTANCE.sneakColorOff;
            boolean sneakUseText = Config.INSTANCE.sneakUseTextOff;
            String sneakText = Config.INSTANCE.sneakTextOff;
            int sneakWidth = Config.INSTANCE.sneakSize;
            int sneakHeight = Config.INSTANCE.sneakSize;
            if (sneakUseText) {
                sneakWidth = font.width(sneakText);
                sneakHeight = font.lineHeight;
            }

            // Unlike sprint, the sneak state always follows the sneak key and has no
            // toggle-display choice.
            if (mc.options.keyShift.isDown()) {
                sneakUseText = Config.INSTANCE.sneakUseTextOn;
                sneakWidth = Config.INSTANCE.sneakSize;
                sneakHeight = Config.INSTANCE.sneakSize;
                sneakPicture = sneak;
                sneakColor = opacityMultiplier * Config.INSTANCE.sneakOpacityOn + Config.INSTANCE.sneakColorOn;
                sneakText = Config.INSTANCE.sneakTextOn;
                if (sneakUseText) {
                    sneakWidth = font.width(sneakText);
                    sneakHeight = font.lineHeight;
                }
                else if (flipSneakPicture) {
                    // Without a custom crouching texture, draw the standing fallback mirrored.
                    // A negative width and height flip the image on both axes. getAnchorPos takes
                    // the absolute values, so the anchor maths still sees the real size.
                    sneakWidth *= -1;
                    sneakHeight *= -1;
                }
            }

            // Example: sneakSize 25 with the flipped fallback gives -25 by -25, but getAnchorPos
            // measures 25 by 25. Top Left with offsets 10 and 45 returns (10, 45), and the shift
            // below moves the origin to (35, 70), so the mirrored image again covers x 10 to 35
            // and y 45 to 70.
            coordinate sneakPos = getAnchorPos(Config.INSTANCE.sneakAnchor, sneakWidth, sneakHeight, Config.INSTANCE.sneakPosX, Config.INSTANCE.sneakPosY);
            // A mirrored image extends left and up from its origin, so the origin moves to the
            // far corner of the anchored rectangle, whichever edge it is anchored to.
            if (sneakWidth < 0) sneakPos = new coordinate(sneakPos.x - sneakWidth, sneakPos.y - sneakHeight);

            // Only drawing depends on sneakEnabled; the state and position above are worked out
            // either way.
            if (Config.INSTANCE.sneakEnabled) {
                if (sneakUseText) context.text(font, sneakText, sneakPos.x, sneakPos.y, sneakColor, true);
                else drawSizedImage(context, sneakPicture, sneakPos.x, sneakPos.y, sneakWidth, sneakHeight, sneakColor);
            }
        });

        // Registers sprint_n_sneak_hud_config as a client-side command that takes no arguments.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommands.literal("sprint_n_sneak_hud_config")
                    .executes(context -> {
                        // Opening the screen is queued with mc.execute, so it runs as a task on
                        // the client thread instead of inside command dispatch. Returning 1
                        // reports success to Brigadier.
                        mc.execute(() -> mc.gui.setScreen(ConfigScreen()));
                        return 1;
                    })
            );
        });
    }
    /**
     * Builds a new Cloth Config screen on each call, with sprint and sneak categories whose
     * entries match the Config fields the render callback reads. The config is reloaded first so
     * the starting values reflect the saved file. Each save consumer writes one field into
     * Config.INSTANCE, and the current screen becomes the parent so closing returns there.
     */
    public static Screen ConfigScreen() {
        var mc = Minecraft.getInstance();

        Config.loadConfig();
        me.shedaniel.clothconfig2.api.ConfigBuilder builder = me.shedaniel.clothconfig2.api.ConfigBuilder
                .create()
                .setParentScreen(mc.gui.screen())
                .setTitle(Component.translatable("sprint_n_sneak_hud.title"));

        me.shedaniel.clothconfig2.api.ConfigEntryBuilder entryBuilder = builder.entryBuilder();

//sprint
        me.shedaniel.clothconfig2.api.ConfigCategory sprint = builder.getOrCreateCategory(
                Component.translatable("sprint_n_sneak_hud.category.sprint")
        );

        // Each setDefaultValue sets what that entry's reset button restores in this screen.
        sprint.addEntry(
                entryBuilder
                        .startBooleanToggle(Component.translatable("sprint_n_sneak_hud.option.sprint.enabled"), Config.INSTANCE.sprintEnabled)
                        .setDefaultValue(true)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.option.sprint.enabled"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintEnabled = newValue)
                        .build()
        );

        sprint.addEntry(
                entryBuilder
                        .startIntField(Component.translatable("sprint_n_sneak_hud.option.sprint.posX"), Config.INSTANCE.sprintPosX)
                        .setDefaultValue(10)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.posX"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintPosX = newValue)
                        .build()
        );

        sprint.addEntry(
                entryBuilder
                        .startIntField(Component.translatable("sprint_n_sneak_hud.option.sprint.posY"), Config.INSTANCE.sprintPosY)
                        .setDefaultValue(10)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.posY"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintPosY = newValue)
                        .build()
        );

        // Size is the side of the square image box in GUI pixels; text mode ignores it and uses
        // the string's measured size.
        sprint.addEntry(
                entryBuilder
                        .startIntField(Component.translatable("sprint_n_sneak_hud.option.sprint.size"), Config.INSTANCE.sprintSize)
                        .setDefaultValue(25)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.size"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintSize = newValue)
                        .build()
        );

        // True makes the render callback follow the sprint key; false makes it follow the player's
        // real sprint state.
        sprint.addEntry(
                entryBuilder
                        .startBooleanToggle(Component.translatable("sprint_n_sneak_hud.option.sprint.toggle"), Config.INSTANCE.sprintToggleDisplay)
                        .setDefaultValue(true)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.toggle"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintToggleDisplay = newValue)
                        .build()
        );

        // Kept in a variable because the text field below passes it to Requirement.isTrue, which
        // makes that text entry apply only while this toggle is on.
        BooleanListEntry sprintTextOnToggle = entryBuilder
                .startBooleanToggle(Component.translatable("sprint_n_sneak_hud.option.sprint.use_text.on"), Config.INSTANCE.sprintUseTextOn)
                .setDefaultValue(false)
                .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.use_text.on"))
                .setSaveConsumer(newValue -> Config.INSTANCE.sprintUseTextOn = newValue)
                .build();

        sprint.addEntry(sprintTextOnToggle);

        sprint.addEntry(
                entryBuilder
                        .startStrField(Component.translatable("sprint_n_sneak_hud.option.sprint.text.on"), Config.INSTANCE.sprintTextOn)
                        .setDefaultValue("Sprint Toggled")
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.text.on"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintTextOn = newValue)
                        .setRequirement(Requirement.isTrue(sprintTextOnToggle))
                        .build()
        );

        BooleanListEntry sprintTextOffToggle = entryBuilder
                .startBooleanToggle(Component.translatable("sprint_n_sneak_hud.option.sprint.use_text.off"), Config.INSTANCE.sprintUseTextOff)
                .setDefaultValue(false)
                .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.use_text.off"))
                .setSaveConsumer(newValue -> Config.INSTANCE.sprintUseTextOff = newValue)
                .build();

        sprint.addEntry(sprintTextOffToggle);

        sprint.addEntry(
                entryBuilder
                        .startStrField(Component.translatable("sprint_n_sneak_hud.option.sprint.text.off"), Config.INSTANCE.sprintTextOff)
                        .setDefaultValue("Sprint Untoggled")
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.text.off"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintTextOff = newValue)
                        .setRequirement(Requirement.isTrue(sprintTextOffToggle))
                        .build()
        );

        // Colour fields hold 24-bit RGB only; opacity is stored separately and combined with
        // opacityMultiplier at render time.
        sprint.addEntry(
                entryBuilder
                        .startColorField(Component.translatable("sprint_n_sneak_hud.option.sprint.color.on"), Config.INSTANCE.sprintColorOn)
                        .setDefaultValue(0xFFFFFF)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.color.on"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintColorOn = newValue)
                        .build()
        );

        sprint.addEntry(
                entryBuilder
                        .startColorField(Component.translatable("sprint_n_sneak_hud.option.sprint.color.off"), Config.INSTANCE.sprintColorOff)
                        .setDefaultValue(0xFFFFFF)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.color.off"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintColorOff = newValue)
                        .build()
        );

        // The 0 to 255 slider range keeps opacity within one byte, so multiplying by
        // opacityMultiplier fills only the alpha byte.
        sprint.addEntry(
                entryBuilder
                        .startIntSlider(Component.translatable("sprint_n_sneak_hud.option.sprint.opacity.on"), Config.INSTANCE.sprintOpacityOn, 0, 255)
                        .setDefaultValue(255)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.opacity.on"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintOpacityOn = newValue)
                        .build()
        );

        sprint.addEntry(
                entryBuilder
                        .startIntSlider(Component.translatable("sprint_n_sneak_hud.option.sprint.opacity.off"), Config.INSTANCE.sprintOpacityOff, 0, 255)
                        .setDefaultValue(255)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sprint.opacity.off"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintOpacityOff = newValue)
                        .build()
        );

        // Dropdown over the anchors list with suggestion mode off, so the stored value is one of
        // those strings. The mapper value -> value shows and stores the string unchanged.
        sprint.addEntry(
                entryBuilder
                        .startDropdownMenu(Component.translatable("sprint_n_sneak_hud.option.anchor"), DropdownMenuBuilder.TopCellElementBuilder.of(Config.INSTANCE.sprintAnchor, value -> value), DropdownMenuBuilder.CellCreatorBuilder.of())
                        .setDefaultValue("Top Left")
                        .setSelections(anchors)
                        .setSuggestionMode(false)
                        .setSaveConsumer(newValue -> Config.INSTANCE.sprintAnchor = newValue)
                        .build()
        );

//sneak
        me.shedaniel.clothconfig2.api.ConfigCategory sneak = builder.getOrCreateCategory(
                Component.translatable("sprint_n_sneak_hud.category.sneak")
        );

        // Unlike sprint, the sneak indicator resets to disabled in this screen.
        sneak.addEntry(
                entryBuilder
                        .startBooleanToggle(Component.translatable("sprint_n_sneak_hud.option.sneak.enabled"), Config.INSTANCE.sneakEnabled)
                        .setDefaultValue(false)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.option.sneak.enabled"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sneakEnabled = newValue)
                        .build()
        );

        sneak.addEntry(
                entryBuilder
                        .startIntField(Component.translatable("sprint_n_sneak_hud.option.sneak.posX"), Config.INSTANCE.sneakPosX)
                        .setDefaultValue(10)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sneak.posX"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sneakPosX = newValue)
                        .build()
        );

        // A Y offset of 45 puts the sneak box below a 25-pixel sprint box at Y 10 when both use
        // the same anchor.
        sneak.addEntry(
                entryBuilder
                        .startIntField(Component.translatable("sprint_n_sneak_hud.option.sneak.posY"), Config.INSTANCE.sneakPosY)
                        .setDefaultValue(45)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sneak.posY"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sneakPosY = newValue)
                        .build()
        );

        sneak.addEntry(
                entryBuilder
                        .startIntField(Component.translatable("sprint_n_sneak_hud.option.sneak.size"), Config.INSTANCE.sneakSize)
                        .setDefaultValue(25)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sneak.size"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sneakSize = newValue)
                        .build()
        );

        BooleanListEntry sneakTextOnToggle = entryBuilder
                .startBooleanToggle(Component.translatable("sprint_n_sneak_hud.option.sneak.use_text.on"), Config.INSTANCE.sneakUseTextOn)
                .setDefaultValue(false)
                .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sneak.use_text.on"))
                .setSaveConsumer(newValue -> Config.INSTANCE.sneakUseTextOn = newValue)
                .build();

        sneak.addEntry(sneakTextOnToggle);

        sneak.addEntry(
                entryBuilder
                        .startStrField(Component.translatable("sprint_n_sneak_hud.option.sneak.text.on"), Config.INSTANCE.sneakTextOn)
                        .setDefaultValue("Sneak Toggled")
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sneak.text.on"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sneakTextOn = newValue)
                        .setRequirement(Requirement.isTrue(sneakTextOnToggle))
                        .build()
        );

        BooleanListEntry sneakTextOffToggle = entryBuilder
                .startBooleanToggle(Component.translatable("sprint_n_sneak_hud.option.sneak.use_text.off"), Config.INSTANCE.sneakUseTextOff)
                .setDefaultValue(false)
                .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sneak.use_text.off"))
                .setSaveConsumer(newValue -> Config.INSTANCE.sneakUseTextOff = newValue)
                .build();

        sneak.addEntry(sneakTextOffToggle);

        sneak.addEntry(
                entryBuilder
                        .startStrField(Component.translatable("sprint_n_sneak_hud.option.sneak.text.off"), Config.INSTANCE.sneakTextOff)
                        .setDefaultValue("Sneak Untoggled")
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sneak.text.off"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sneakTextOff = newValue)
                        .setRequirement(Requirement.isTrue(sneakTextOffToggle))
                        .build()
        );

        // The on and off colours reset to different values here (red and blue), so the two sneak
        // states differ even in image mode.
        sneak.addEntry(
                entryBuilder
                        .startColorField(Component.translatable("sprint_n_sneak_hud.option.sneak.color.on"), Config.INSTANCE.sneakColorOn)
                        .setDefaultValue(0xFF0000)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sneak.color.on"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sneakColorOn = newValue)
                        .build()
        );

        sneak.addEntry(
                entryBuilder
                        .startColorField(Component.translatable("sprint_n_sneak_hud.option.sneak.color.off"), Config.INSTANCE.sneakColorOff)
                        .setDefaultValue(0x0000FF)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sneak.color.off"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sneakColorOff = newValue)
                        .build()
        );

        sneak.addEntry(
                entryBuilder
                        .startIntSlider(Component.translatable("sprint_n_sneak_hud.option.sneak.opacity.on"), Config.INSTANCE.sneakOpacityOn, 0, 255)
                        .setDefaultValue(255)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sneak.opacity.on"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sneakOpacityOn = newValue)
                        .build()
        );

        sneak.addEntry(
                entryBuilder
                        .startIntSlider(Component.translatable("sprint_n_sneak_hud.option.sneak.opacity.off"), Config.INSTANCE.sneakOpacityOff, 0, 255)
                        .setDefaultValue(255)
                        .setTooltip(Component.translatable("sprint_n_sneak_hud.tooltip.sneak.opacity.off"))
                        .setSaveConsumer(newValue -> Config.INSTANCE.sneakOpacityOff = newValue)
                        .build()
        );

        sneak.addEntry(
                entryBuilder
                        .startDropdownMenu(Component.translatable("sprint_n_sneak_hud.option.anchor"), DropdownMenuBuilder.TopCellElementBuilder.of(Config.INSTANCE.sneakAnchor, value -> value), DropdownMenuBuilder.CellCreatorBuilder.of())
                        .setDefaultValue("Top Left")
                        .setSelections(anchors)
                        .setSuggestionMode(false)
                        .setSaveConsumer(newValue -> Config.INSTANCE.sneakAnchor = newValue)
                        .build()
        );

        // Cloth Config calls this after the entries' save consumers have run, so Config.saveConfig
        // writes the updated Config.INSTANCE.
        builder.setSavingRunnable(Config::saveConfig);
        return builder.build();
    }

    /**
     * Plain integer pair used both for screen positions and for texture dimensions.
     */
    public record coordinate(int x, int y) {}
    /**
     * Gets the image's pixel size by opening the resource stream and decoding it with NativeImage;
     * try-with-resources closes both. Returns (-1, -1) when the resource is absent or cannot be
     * read, and drawSizedImage then draws nothing. The file is read and decoded on every call,
     * which here means every frame for each drawn image.
     */
    public static coordinate getTextureResolution(Identifier texture) {
        ResourceManager resourceManager = Minecraft.getInstance().getResourceManager();
        if (resourceManager.getResource(texture).isPresent()) {
            try (InputStream inputStream = resourceManager.getResource(texture).get().open()) {
                try (NativeImage image = NativeImage.read(inputStream)) {
                    return new coordinate(image.getWidth(), image.getHeight());
                } catch (IOException e) {
                    return new coordinate(-1, -1);
                }
            } catch (IOException e) {
                return new coordinate(-1, -1);
            }
        }
        else return new coordinate(-1, -1);
    }
    /**
     * Draws a texture stretched to width by height at (x, y), tinted with the ARGB color. Vanilla
     * fallback identifiers go through blitSprite, which takes the box size directly. Other
     * textures are translated to (x, y) and scaled by the box size over the texture size, so
     * blitting the whole texture at its native size fills the box. For example, a 16 by 16 image
     * at size 25 gets scale 1.5625.
     */
    public static void drawSizedImage(GuiGraphicsExtractor context, Identifier texture, int x, int y, int width, int height, int color) {
        if (texture.equals(fallbackSprinting) || texture.equals(fallbackWalking) || texture.equals(fallbackCrouching) || texture.equals(fallbackStanding)) {
            context.blitSprite(RenderPipelines.GUI_TEXTURED, texture, x, y, width, height, color);
        }
        coordinate textureSize = getTextureResolution(texture);
        // Missing or unreadable textures are skipped without any drawing or logging.
        if (textureSize.equals(new coordinate(-1, -1))) return;

        // The push and pop around the translate and scale keep them from affecting later HUD
        // drawing.
        context.pose().pushMatrix();

        context.pose().translate(x, y);

        // A negative width or height gives a negative scale factor, which mirrors the texture
        // about the translated origin.
        context.pose().scale((float) width / textureSize.x, (float) height / textureSize.y);
        context.blit(RenderPipelines.GUI_TEXTURED, texture, 0, 0, 0, 0, textureSize.x, textureSize.y, textureSize.x, textureSize.y, color);

        context.pose().popMatrix();

    }

    /**
     * Turns an anchor name and offsets into the top-left corner of a w by h box in GUI-scaled
     * coordinates. Offsets push inward from the anchored edge: right and bottom anchors subtract
     * posX or posY, and middle anchors add them to the centred position. On a 480 by 270 window
     * with a 25-pixel box and offsets of 10, Top Right gives x = 480 - 25 - 10 = 445, and Center
     * gives x = 240 - 12.5 + 10 = 237.5, truncated to 237.
     */
    public static coordinate getAnchorPos(String anchor, int w, int h, int posX, int posY) {
        Window window = Minecraft.getInstance().getWindow();

        int windowWidth = window.getGuiScaledWidth();
        int windowHeight = window.getGuiScaledHeight();

        // Sizes arrive negative for the mirrored sneak image; taking absolute values keeps the
        // anchoring based on the real extent.
        int width = Math.abs(w);
        int height = Math.abs(h);

        coordinate pos;

        switch (anchor) {
            case "Top Middle" ->
                    pos = new coordinate((int) (0.5 * windowWidth - 0.5 * width + posX), posY);
            case "Top Right" ->
                    pos = new coordinate(windowWidth - width - posX, posY);
            case "Middle Left" ->
                    pos = new coordinate(posX, (int) (0.5 * windowHeight - 0.5 * height + posY));
            case "Center" ->
                    pos = new coordinate((int) (0.5 * windowWidth - 0.5 * width + posX), (int) (0.5 * windowHeight - 0.5 * height + posY));
            case "Middle Right" ->
                    pos = new coordinate(windowWidth - width - posX, (int) (0.5 * windowHeight - 0.5 * height + posY));
            case "Bottom Left" ->
                    pos = new coordinate(posX, windowHeight - height - posY);
            case "Bottom Middle" ->
                    pos = new coordinate((int) (0.5 * windowWidth - 0.5 * width + posX), windowHeight - height - posY);
            case "Bottom Right" ->
                    pos = new coordinate(windowWidth - width - posX, windowHeight - height - posY);
            // Top Left and any unrecognised string land here and use the offsets unchanged.
            default -> pos = new coordinate(posX, posY);
        }

        return pos;
    }
    /**
     * Builds an identifier in this mod's namespace from the given path.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
