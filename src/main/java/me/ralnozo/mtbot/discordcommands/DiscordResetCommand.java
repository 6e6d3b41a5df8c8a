/*
 * Handles /reset for moderators. It makes the same guild, permission and has-played checks as the
 * other player commands. It then wipes the player's data and restores fixed starting values:
 * fitness 20, level 1, a prefix reset through PrefixManager, and an economy balance reset. Once
 * the player check passes, "Gelukt" is replied whether or not the balance reset throws.
 */
package me.ralnozo.mtbot.discordcommands;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.NoLoanPermittedException;
import com.earth2me.essentials.api.UserDoesNotExistException;

import java.util.UUID;

import net.dv8tion.jda.api.Permission;
import net.dv8tion.jda.api.events.interaction.command.SlashCommandInteractionEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;
import net.ess3.api.MaxMoneyException;

import nl.minetopiasdb.api.enums.LevelChangeReason;
import nl.minetopiasdb.api.playerdata.PlayerManager;
import nl.minetopiasdb.api.playerdata.PrefixManager;

import org.bukkit.Bukkit;
import org.jetbrains.annotations.NotNull;

public class DiscordResetCommand extends ListenerAdapter {

    // Reset command

    @Override
    public void onSlashCommandInteraction(@NotNull SlashCommandInteractionEvent event) {


        // Als het command /reset is
        if (event.getName().equals("reset")) {

            // Als het Discord id van de member permissies heeft
            if (event.isFromGuild() && event.getMember().hasPermission(Permission.MODERATE_MEMBERS)) {

                String spelernaamoption = event.getOption("spelernaam").getAsString();
                UUID uuid = Bukkit.getOfflinePlayer(spelernaamoption).getUniqueId();

                // Als de speler al een keer heeft gespeeld
                if(Bukkit.getOfflinePlayer(uuid).hasPlayedBefore()) {


                    // Algemeen reset command
                    PlayerManager.getOfflinePlayer(uuid).reset();
                    // Runs after reset(), so the final values are fitness 20 and level 1, whatever
                    // reset() itself leaves.
                    PlayerManager.getOfflinePlayer(uuid).getFitness().setTotalFitness(20);
                    PlayerManager.getOfflinePlayer(uuid).setLevel(1, LevelChangeReason.API_CHANGED);
                    // The prefix is cleared through PrefixManager, separate from the player data
                    // object used above.
                    PrefixManager.getInstance().reset(uuid);
                    try {
                        // All three checked exceptions of the balance reset are caught without a
                        // message, and the reply below is sent either way.
                        Economy.resetBalance(uuid);
                    } catch (NoLoanPermittedException e) {
                    } catch (UserDoesNotExistException e) {
                    } catch (MaxMoneyException e) {
                    }

                    event.reply("Gelukt").queue();


                } else {
                    event.reply("Deze speler heeft nog nooit gespeeld.").queue();
                }
            } else {
                event.reply("Jij hebt geen permissies tot dit command.").queue();
            }


        }



    }
}
