/*
 * Handles /setlevel. For a moderator in a server, it resolves the named player, checks that the
 * requested level lies from 1 to 100, then sets it through the player data API with
 * LevelChangeReason.API_CHANGED. /reset passes the same reason when it sets level 1. Each failed
 * check ends with its own plain-text reply and leaves the player unchanged.
 */
package me.ralnozo.mtbot.discordcommands;

import java.util.UUID;

import net.dv8tion.jda.api.Permission;
import net.dv8tion.jda.api.events.interaction.command.SlashCommandInteractionEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;

import nl.minetopiasdb.api.enums.LevelChangeReason;
import nl.minetopiasdb.api.playerdata.PlayerManager;

import org.bukkit.Bukkit;
import org.jetbrains.annotations.NotNull;

public class DiscordSetLevelCommand extends ListenerAdapter {

    // Set level command

    @Override
    public void onSlashCommandInteraction(@NotNull SlashCommandInteractionEvent event) {


        // Als het command /setlevel is
        if (event.getName().equals("setlevel")) {
            // isFromGuild is tested first because getMember is null outside a server; reversing
            // the order would throw on direct-message use.
            if (event.isFromGuild() && event.getMember().hasPermission(Permission.MODERATE_MEMBERS)) {

                String spelernaamoption = event.getOption("spelernaam").getAsString();
                int leveloption = event.getOption("level").getAsInt();
                UUID uuid = Bukkit.getOfflinePlayer(spelernaamoption).getUniqueId();


                // Als de speler al een keer heeft gespeeld
                if(Bukkit.getOfflinePlayer(uuid).hasPlayedBefore()) {

                    // 100 is accepted and 101 is refused; 1 is accepted and 0 is refused.
                    if(leveloption > 100) {
                        // The upper bound is checked first, so level 150 gets only this message.
                        event.reply("Level mag niet hoger zijn dan 100!").queue();
                    } else if(leveloption < 1) {
                        // Zero and negative values get this message, so only values from 1 to 100
                        // reach setLevel.
                        event.reply("Level mag niet lager zijn dan 1!").queue();
                    } else {
                        // stel level in
                        PlayerManager.getOfflinePlayer(uuid).setLevel(leveloption, LevelChangeReason.API_CHANGED);

                        // Reactie
                        event.reply("Het level is succesvol veranderd.").queue();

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
