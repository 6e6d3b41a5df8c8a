/*
 * Replies to the /help slash command with a fixed embed. The embed lists each Discord command with
 * the permission it needs, then the in-game commands. Each field has an empty value, so only its
 * title text shows.
 */
package me.ralnozo.mtbot.discordcommands;

import java.awt.Color;

import net.dv8tion.jda.api.EmbedBuilder;
import net.dv8tion.jda.api.events.interaction.command.SlashCommandInteractionEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;

import org.jetbrains.annotations.NotNull;

public class DiscordHelpCommand extends ListenerAdapter {

    // Help command    

    @Override
    public void onSlashCommandInteraction(@NotNull SlashCommandInteractionEvent event) {

        // Als het command /help is
        if (event.getName().equals("help")) {
                // A new builder is made on every call, so no embed state carries over between
                // invocations.
                EmbedBuilder eb = new EmbedBuilder();
                eb.setTitle("Help MT-Bot");
                eb.addBlankField(false);
                // Same accent colour as the /info embed.
                eb.setColor(new Color(77, 255, 106));
                eb.addField("Discord commands:", "", false);
                eb.addField("/help permissies: geen", "", false);
                // These permission texts are display only; they mirror the MODERATE_MEMBERS checks
                // in the other listeners and have to be edited by hand if those checks change.
                eb.addField("/info permissies: MODERATE_MEMBERS (Leden time-out geven)", "", false);
                eb.addField("/setfitheid permissies: MODERATE_MEMBERS (Leden time-out geven)", "", false);
                eb.addField("/setlevel permissies: MODERATE_MEMBERS (Leden time-out geven)", "", false);
                eb.addField("/setprefix permissies: MODERATE_MEMBERS (Leden time-out geven)", "", false);
                eb.addField("/reset permissies: MODERATE_MEMBERS (Leden time-out geven)", "", false);
                eb.addBlankField(false);
                eb.addField("Minecraft commands:", "", false);
                eb.addField("/mt-bot permissies: geen", "", false);
                eb.addField("/mtbot permissies: geen", "", false);
                // The footer shows the bot account's own name, read from the JDA session when the
                // reply is built.
                eb.setFooter(event.getJDA().getSelfUser().getName());
                // With no guild or permission check, any user who can run /help gets this reply.
                event.replyEmbeds(eb.build()).queue();

        }

    }


}
