package com.torvibex.bar.OturmaSistemi;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;

/**
 * Seats players on an invisible armor stand. SEATS allows at most one stand per player UUID.
 */
public class OturmaAyari {
    private static final HashMap<UUID, ArmorStand> SEATS = new HashMap<>(); // zırh  stand'larını saklamak için
    private static final double HEIGHT_OFFSET = 1.7; // Oyuncunun merkezi ve zırh standının merkezi arasındaki mesafeyi ayarla
    public static void sit(Player player, ServerLevel level) {
        // Eğer oyuncu zaten otuyorsa veya bir zırh standında ise, işlemi iptal edin
        if (player.isPassenger() || SEATS.containsKey(player.getUUID())) {
            return;
        }
        // Oyuncunun pozisyonunu merkeze ayarlayın
        double centerX = Math.floor(player.getX()) + 0.5;
        double centerY = player.getY(); // Y ekseninde oyuncunun orijinal yüksekliği
        double centerZ = Math.floor(player.getZ()) + 0.5;
        // Yeni bir ArmorStand (zırh standı) oluşturun
        ArmorStand seat = new ArmorStand(EntityType.ARMOR_STAND, level);
        // Zırh standını ayarlayın
        seat.setInvisible(true); // Görünmez olsun
        seat.setNoGravity(true); // Yere düşmesin
        seat.setInvulnerable(true); // Yok edilemesin
        // Zırh standını oyuncunun baktığı yöne döndürün
        seat.setYRot(player.getYRot());
        seat.setXRot(0.0F); // X eksenindeki dönüşü sıfırlayın, dik durması için
        // stand() adds the same HEIGHT_OFFSET back, so the two values must stay identical.
        seat.setPos(centerX, centerY - HEIGHT_OFFSET, centerZ);
        // Zırh standını dünyaya ekleyin
        level.addFreshEntity(seat);
        // Oyuncuyu zırh standının üzerine yerleştirin
        player.startRiding(seat, true);
        // Oyuncunun kendi pozisyonunu  sıfırlamayın, sadece zırh standının üzerinde otursun
        SEATS.put(player.getUUID(), seat);
    }
    public static void stand(Player player) {
        // The entry is removed first, so repeated calls with no recorded seat do nothing.
        ArmorStand seat = SEATS.remove(player.getUUID());
        if (seat != null) {
            player.stopRiding();
            // The stand's Y plus 1.7 restores the player's Y from when they sat.
            player.teleportTo(seat.getX(), seat.getY() + HEIGHT_OFFSET, seat.getZ());
            seat.discard(); // Zırh standını yok et
        }
    }
}
