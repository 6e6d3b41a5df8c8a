// Stand-in for the economy plug-in's API: balances kept in memory per UUID, for players who joined.
package com.earth2me.essentials.api;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.ess3.api.MaxMoneyException;

import org.bukkit.Bukkit;

public class Economy {
    /**
     * The starting balance is fixed at zero in this stub, whereas Essentials takes it from its
     * starting-balance setting.
     */
    private static final BigDecimal STARTING_BALANCE = BigDecimal.ZERO;
    private static final Map<UUID, BigDecimal> balances = new ConcurrentHashMap<>();

    public static BigDecimal getMoneyExact(UUID uuid) throws UserDoesNotExistException {
        return balances.getOrDefault(user(uuid), STARTING_BALANCE);
    }

    public static void resetBalance(UUID uuid) throws NoLoanPermittedException, UserDoesNotExistException, MaxMoneyException {
        balances.put(user(uuid), STARTING_BALANCE);
    }

    private static UUID user(UUID uuid) throws UserDoesNotExistException {
        if (!Bukkit.getOfflinePlayer(uuid).hasPlayedBefore()) {
            throw new UserDoesNotExistException("No user with UUID " + uuid);
        }
        return uuid;
    }
}
