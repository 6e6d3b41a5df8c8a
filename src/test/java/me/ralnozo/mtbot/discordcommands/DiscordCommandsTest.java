/*
 * Tests the slash-command listeners directly. The helper reply hands a listener a mocked
 * SlashCommandInteractionEvent and returns the first reply argument, while joined registers a
 * player in the in-memory Bukkit and player-data stubs. Those stubs keep static state for the
 * whole run, so tests that change a player each use their own name. The PlayerData read back is
 * the instance that PlayerManager caches per UUID.
 */
package me.ralnozo.mtbot.discordcommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.*;

import java.util.Map;

import net.dv8tion.jda.api.Permission;
import net.dv8tion.jda.api.entities.MessageEmbed;
import net.dv8tion.jda.api.events.interaction.command.SlashCommandInteractionEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;
import net.dv8tion.jda.api.interactions.commands.OptionMapping;

import nl.minetopiasdb.api.playerdata.PlayerData;
import nl.minetopiasdb.api.playerdata.PlayerManager;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class DiscordCommandsTest {
    /** The listener's reply to the slash command: a text, an embed, or null. */
    private static Object reply(ListenerAdapter listener, String command, boolean moderator, Object... options) {
        // Deep stubs let the chained calls below be stubbed in one line, and they make getOption
        // answer a mock OptionMapping.
        SlashCommandInteractionEvent event = mock(SlashCommandInteractionEvent.class, RETURNS_DEEP_STUBS);
        when(event.getName()).thenReturn(command);
        when(event.isFromGuild()).thenReturn(true);
        when(event.getMember().hasPermission(Permission.MODERATE_MEMBERS)).thenReturn(moderator);
        when(event.getJDA().getSelfUser().getName()).thenReturn("MT-Bot");
        // Options come as name and value pairs: "level", 5 adds an option named level that answers
        // the text 5 and the int 5.
        for (int i = 0; i < options.length; i += 2) {
            // Deep stubs return the same mock for a repeated call with equal arguments, so the
            // listener's own getOption call gets this stubbed option.
            OptionMapping option = event.getOption((String) options[i]);
            when(option.getAsString()).thenReturn(options[i + 1].toString());
            if (options[i + 1] instanceof Integer number) {
                when(option.getAsInt()).thenReturn(number);
            }
        }
        listener.onSlashCommandInteraction(event);
        // Any method whose name starts with reply counts, such as reply or replyEmbeds, and its
        // first argument is returned; if there is no reply, this gives null.
        return mockingDetails(event).getInvocations().stream().filter(call -> call.getMethod().getName().startsWith("reply"))
                .map(call -> call.getArgument(0)).findFirst().orElse(null);
    }

    /**
     * Joining and then quitting leaves the player with a first-played time, so hasPlayedBefore is
     * true. The player is also offline, so PlayerManager.getPlayer gives null and only the offline
     * lookup finds the data.
     */
    private static PlayerData joined(String name) {
        Bukkit.join(name);
        Bukkit.quit(name);
        return PlayerManager.getOfflinePlayer(Bukkit.getOfflinePlayer(name).getUniqueId());
    }

    @Test
    void helpListsTheCommandsWithTheBotsName() {
        MessageEmbed help = (MessageEmbed) reply(new DiscordHelpCommand(), "help", false);
        assertEquals("Help MT-Bot", help.getTitle());
        assertEquals("MT-Bot", help.getFooter().getText());
    }

    @Test
    void infoShowsAJoinedPlayersData() {
        joined("Steve");
        MessageEmbed info = (MessageEmbed) reply(new DiscordInfoCommand(), "info", true, "spelernaam", "Steve");
        assertEquals("Informatie: Steve", info.getTitle());
        // Playtime counts from a join made moments earlier, and \d allows up to nine seconds for
        // the seconds field.
        assertTrue(String.join("\n", info.getFields().stream().map(MessageEmbed.Field::getName).toList())
                .matches("Level: 1\nBaan: Burger\nFitheid: 20\nBankrekening saldo: €0,-\nTijd: 0 dagen 0 uren 0 minuten \\d seconden"));
    }

    @Test
    void setCommandsChangeThePlayerUpToTheirLimits() {
        PlayerData alex = joined("Alex");
        ListenerAdapter level = new DiscordSetLevelCommand(), fitheid = new DiscordSetFitheidCommand();
        assertEquals("Het level is succesvol veranderd.", reply(level, "setlevel", true, "spelernaam", "Alex", "level", 5));
        // Values over the limits are refused, and the final check shows that they left the earlier
        // values in place.
        assertEquals("Level mag niet hoger zijn dan 100!", reply(level, "setlevel", true, "spelernaam", "Alex", "level", 101));
        assertEquals("De prefix is succesvol veranderd.", reply(new DiscordSetPrefixCommand(), "setprefix", true, "spelernaam", "Alex", "prefix", "Agent"));
        assertEquals("De fitheid is succesvol veranderd.", reply(fitheid, "setfitheid", true, "spelernaam", "Alex", "fitheid", 100));
        assertEquals("De fitheid kan niet hoger zijn dan 225", reply(fitheid, "setfitheid", true, "spelernaam", "Alex", "fitheid", 226));
        assertEquals("5 Agent 100", alex.getLevel() + " " + alex.getPrefix() + " " + alex.getFitness().getTotalFitness());
    }

    @Test
    void resetPutsBackANewPlayersData() {
        PlayerData sam = joined("Sam");
        sam.setPrefix("Agent");
        sam.getFitness().setTotalFitness(200);
        assertEquals("Gelukt", reply(new DiscordResetCommand(), "reset", true, "spelernaam", "Sam"));
        assertEquals("1 Burger 20", sam.getLevel() + " " + sam.getPrefix() + " " + sam.getFitness().getTotalFitness());
    }

    @Test
    void refusesMembersWithoutPermissionAndPlayersWhoNeverPlayedAndLeavesOtherCommands() {
        joined("Steve");
        // Map.of gives no iteration order, so each listener's checks must hold on their own,
        // whatever ran before them.
        Map.of(new DiscordInfoCommand(), "info", new DiscordSetLevelCommand(), "setlevel", new DiscordSetPrefixCommand(), "setprefix",
                new DiscordSetFitheidCommand(), "setfitheid", new DiscordResetCommand(), "reset").forEach((listener, command) -> {
            assertTrue(reply(listener, command, false, "spelernaam", "Steve").toString().startsWith("Jij hebt geen permissies tot dit command"));
            // A moderator names a player who never joined and passes every option these commands
            // read, so only the unknown player can cause the refusal.
            assertTrue(reply(listener, command, true, "spelernaam", "Nooit", "level", 1, "prefix", "x", "fitheid", 1).toString()
                    .startsWith("Deze speler heeft nog nooit gespeeld"));
            // A listener handed another command's name must leave the event without any reply.
            assertNull(reply(listener, "help", true));
        });
    }
}
