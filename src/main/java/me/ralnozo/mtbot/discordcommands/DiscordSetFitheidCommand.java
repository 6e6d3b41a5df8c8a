/*
 * Handles /setfitheid. For a moderator in a server, it looks up the named player, refuses fitness
 * values above 225, and otherwise writes the value as the player's total fitness. A missing
 * permission, an unknown player and a too-high value each get their own plain-text reply, and none
 * of them changes the player.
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
 * Registered as a listener in MTBot; it receives every slash command and ignores all but
 * setfitheid.
 */
public class DiscordSetFitheidCommand extends ListenerAdapter {
    @Override
    public void onSlashCommandInteraction(@NotNull SlashCommandInteractionEvent event) {



        // Als het command /setfitheid is
        if (event.getName().equals("setfitheid")) {
            if (event.isFromGuild() && event.getMember().hasPermission(Permission.MODERATE_MEMBERS)) {

                String spelernaamoption = event.getOption("spelernaam").getAsString();
                // Read with getAsInt from the INTEGER option, which was registered as required.
                int fitheidoption = event.getOption("fitheid").getAsInt();
                UUID uuid = Bukkit.getOfflinePlayer(spelernaamoption).getUniqueId();

                // Als de speler al een keer heeft gespeeld
                if(Bukkit.getOfflinePlayer(uuid).hasPlayedBefore()) {
                    // Als de fitheid hoger dan 225 is
                    if(fitheidoption > 225) {
                        // 225 is accepted and 226 is refused, and a refused value leaves the
                        // stored fitness unchanged.
                        event.reply("De fitheid kan niet hoger zijn dan 225").queue();
                    } else {
                        // stel fitheid in
                        PlayerManager.getOfflinePlayer(uuid).getFitness().setTotalFitness(fitheidoption);

                        // Reactie
                        event.reply("De fitheid is succesvol veranderd.").queue();

                    }

                } else {
                    event.reply("Deze speler heeft nog nooit gespeeld.").queue();
                }
            } else {
                event.reply("Jij hebt geen permissies tot dit command.").queue();
            }
        }


    }
}
