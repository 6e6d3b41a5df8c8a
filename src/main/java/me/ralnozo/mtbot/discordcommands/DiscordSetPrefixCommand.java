/*
 * Handles /setprefix. For a moderator in a server, it resolves the named player and stores the
 * given text as that player's prefix, exactly as typed. Callers outside a server or without the
 * permission, and names that never joined, get plain-text refusals instead.
 */
package me.ralnozo.mtbot.discordcommands;

import java.util.UUID;

import net.dv8tion.jda.api.Permission;
import net.dv8tion.jda.api.events.interaction.command.SlashCommandInteractionEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;

import nl.minetopiasdb.api.playerdata.PlayerManager;

import org.bukkit.Bukkit;
import org.jetbrains.annotations.NotNull;

/**
 * Registered in MTBot next to the other five listeners; it reacts only to setprefix.
 */
public class DiscordSetPrefixCommand extends ListenerAdapter {
    @Override
    public void onSlashCommandInteraction(@NotNull SlashCommandInteractionEvent event) {


    // Set prefix command
    if (event.getName().equals("setprefix")) {
        // Als het Discord id van de member permissies heeft
        if (event.isFromGuild() && event.getMember().hasPermission(Permission.MODERATE_MEMBERS)) {

            String spelernaamoption = event.getOption("spelernaam").getAsString();
            String prefixoption = event.getOption("prefix").getAsString();
            UUID uuid = Bukkit.getOfflinePlayer(spelernaamoption).getUniqueId();



            // Als de speler al een keer heeft gespeeld
            if(Bukkit.getOfflinePlayer(uuid).hasPlayedBefore()) {


                // Sets the prefix on the player data object; /info later shows this value under
                // "Baan", while /reset clears prefixes through PrefixManager.
                PlayerManager.getOfflinePlayer(uuid).setPrefix(prefixoption);

                // Reactie
                event.reply("De prefix is succesvol veranderd.").queue();

            } else {
                event.reply("Deze speler heeft nog nooit gespeeld.").queue();
            }
        } else {
            event.reply("Jij hebt geen permissies tot dit command.").queue();
        }
    }

    }
}
