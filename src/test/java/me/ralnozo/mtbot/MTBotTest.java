/*
 * Runs the plug-in against the fake Discord and Minecraft server, and separately runs startBot
 * against a mocked JDA builder. The first test captures the Bukkit logger and System.out around
 * start and console input. The second replaces JDABuilder.createDefault so that no connection is
 * made, then counts the recorded calls.
 */
package me.ralnozo.mtbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Arrays;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import stubs.Discord;
import stubs.MinecraftServer;

class MTBotTest {
    @Test
    void enablesWithTheShippedEmptyTokenAndAnswersMtBotAndItsAlias() throws Exception {
        // The fake Discord accepts only the token geheim, so the test expects a failed login in
        // the log while enabling still completes.
        Discord.start("geheim");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        Bukkit.getLogger().addHandler(handler);
        JavaPlugin plugin = MinecraftServer.start();
        // StreamHandler buffers its output, so without this flush the log may still read empty.
        handler.flush();
        assertTrue(plugin.isEnabled());
        assertTrue(log.toString().contains("Inloggen op de bot is niet gelukt, heb je de bot token ingevuld?"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // This must come before console, because the System.out::println sender there binds the
        // System.out that is current at that call.
        System.setOut(new PrintStream(out, true));
        MinecraftServer.console(plugin, new BufferedReader(new StringReader("mt-bot\nmtbot\nstop\n")));
        String lines = "Hey bedankt dat je MT-Bot gebruikt wij zijn hier heel blij mee!\nDiscord: https://support.example/discord\nDownload: https://mtbot.example/download\n";
        // Both names print the same three lines and stop prints nothing, so the whole output is
        // that block exactly twice.
        assertEquals(lines + lines, out.toString());
        assertFalse(plugin.isEnabled());
    }

    @Test
    void startBotAddsEveryListenerAndUpsertsEveryCommand() throws Exception {
        JDABuilder builder = mock(JDABuilder.class, RETURNS_SELF);
        JDA jda = mock(JDA.class, RETURNS_DEEP_STUBS);
        when(builder.build()).thenReturn(jda);
        // The static mock is active only inside this block, so startBot has to run here.
        try (MockedStatic<JDABuilder> jdaBuilder = mockStatic(JDABuilder.class)) {
            jdaBuilder.when(() -> JDABuilder.createDefault(any())).thenReturn(builder);
            MTBot plugin = new MTBot();
            plugin.saveDefaultConfig();
            plugin.startBot();
        }
        Object[] listeners = mockingDetails(builder).getInvocations().stream()
                .filter(call -> call.getMethod().getName().equals("addEventListeners")).findFirst().orElseThrow().getArguments();
        // Counts the distinct classes among the arguments of the first addEventListeners call, so
        // two listeners of one class count only once.
        assertEquals(6, Arrays.stream(listeners).map(Object::getClass).distinct().count());
        verify(jda, times(6)).upsertCommand(anyString(), anyString());
    }
}
