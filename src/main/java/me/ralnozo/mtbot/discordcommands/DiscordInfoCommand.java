/*
 * Answers /info for moderators with an embed of a Minecraft player's level, job prefix, fitness,
 * bank balance and play time. The typed name is turned into a UUID through Bukkit's offline-player
 * lookup. Each value is then read by that UUID from the player data API and the economy API.
 * Callers outside a server or without MODERATE_MEMBERS get a refusal, and names that never joined
 * get a separate reply.
 */
package me.ralnozo.mtbot.discordcommands;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.UserDoesNotExistException;

import java.awt.Color;
import java.util.UUID;

import net.dv8tion.jda.api.EmbedBuilder;
import net.dv8tion.jda.api.Permission;
import net.dv8tion.jda.api.events.interaction.command.SlashCommandInteractionEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;

import nl.minetopiasdb.api.playerdata.PlayerManager;

import org.bukkit.Bukkit;
import org.jetbrains.annotations.NotNull;

public class DiscordInfoCommand extends ListenerAdapter {

    // Info command

    @Override
    public void onSlashCommandInteraction(@NotNull SlashCommandInteractionEvent event) {

        // Als het command /info is
        if (event.getName().equals("info")) {

            // Als het Discord id van de member permissies heeft
            if (event.isFromGuild() && event.getMember().hasPermission(Permission.MODERATE_MEMBERS)) {
                // The option was registered as required, so getOption returns a value for commands
                // coming from Discord.
                String spelernaamoption = event.getOption("spelernaam").getAsString();
                // The name lookup yields a UUID even for names that never joined, so whether the
                // player exists is decided by hasPlayedBefore below, not here.
                UUID uuid = Bukkit.getOfflinePlayer(spelernaamoption).getUniqueId();


                    // Als de speler al een keer heeft gespeeld
                    if(Bukkit.getOfflinePlayer(uuid).hasPlayedBefore()) {
                        // Embedbuilder
                        EmbedBuilder eb = new EmbedBuilder();
                        eb.setTitle("Informatie: " + Bukkit.getOfflinePlayer(uuid).getName());
                        eb.setColor(new Color(77, 255, 106));
                        eb.addField("Level: " + PlayerManager.getOfflinePlayer(uuid).getLevel(), "", false);
                        // The prefix is shown under the label "Baan".
                        eb.addField("Baan: " + PlayerManager.getOfflinePlayer(uuid).getPrefix(), "", false);
                        eb.addField("Fitheid: " + PlayerManager.getOfflinePlayer(uuid).getFitness().getTotalFitness(), "", false);
                        try {
                            // The BigDecimal is placed as-is between the euro sign and ",-". If
                            // the economy has no account for this UUID, the exception is caught,
                            // this field is left out, and the rest of the embed is still sent.
                            eb.addField("Bankrekening saldo: €" + Economy.getMoneyExact(uuid) +",-", "", false);
                        } catch (UserDoesNotExistException e) {
                            e.printStackTrace();
                        }
                        // Bijvoorbeeld: 7 dagen 2 uren 23 minuten 12 seconden
                        eb.addField("Tijd: " + PlayerManager.getOfflinePlayer(uuid).getTimeDays() + " dagen "+ PlayerManager.getOfflinePlayer(uuid).getTimeHours() + " uren "+PlayerManager.getOfflinePlayer(uuid).getTimeMinutes() + " minuten " + PlayerManager.getOfflinePlayer(uuid).getTimeSeconds() + " seconden ", "", false);
                        eb.setFooter(event.getJDA().getSelfUser().getName());
                        event.replyEmbeds(eb.build()).queue();
                    } else {
                        event.reply("Deze speler heeft nog nooit gespeeld").queue();
                    }
            } else {
                // Also sent when the command is used outside a server, because isFromGuild is
                // false there.
                event.reply("Jij hebt geen permissies tot dit command").queue();
            }
        }


    }
}
