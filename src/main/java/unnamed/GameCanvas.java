/*
 * Draws the table inside the 96 by 100 box at PokerMidlet's origin: a card strip on top, a banner
 * row for prompts and results, and the Bet and Pocket totals below. Its keys change the bet in
 * state 0, move a pointer across the five cards, and toggle holds in state 1. They do all this by
 * writing PokerMidlet's public fields, which DealThread and PokerMidlet also change.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements PokerConstants {

    public PokerMidlet game;
    /**
     * Hand code shown as Served after the first deal. DealThread sets it, and paint clears it once
     * a result or bust banner is drawn.
     */
    public int servedIndex = 0;

    public GameCanvas(PokerMidlet game)
    {
        this.game = game;
    }

    public final void paint(Graphics g)
    {
        try {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, PokerMidlet.screenWidth, PokerMidlet.screenHeight);
            g.setColor(49247);
            g.fillRoundRect(PokerMidlet.originX + 2, PokerMidlet.originY + 2, 92, 41, 3, 3);
            g.setColor(15527148);
            int totalsY = PokerMidlet.originY + 63;
            g.fillRoundRect(PokerMidlet.originX + 2, totalsY, 92, 27, 3, 3);
            if (game.state == 0 && !game.dealing) {
                g.setFont(this.game.fontPlain);
                g.setColor(11796441);
                g.fillRoundRect(PokerMidlet.originX + 2, PokerMidlet.originY + 76, 22, 14, 3, 3);
                drawBanner(g, 0, 11796441, "Modify Bet");
            }
            g.setFont(this.game.fontBold);
            g.setColor(0);
            // Pocket and credits are right-aligned on the box's right edge less 4.
            int rightX = PokerMidlet.originX + 96 - 4;
            g.drawString("Pocket", rightX, PokerMidlet.originY + 63, Graphics.RIGHT | Graphics.TOP);
            g.drawString("Bet", PokerMidlet.originX + 4, PokerMidlet.originY + 63, Graphics.LEFT | Graphics.TOP);
            g.setFont(this.game.fontPlain);
            g.drawString("$" + game.credits, rightX, PokerMidlet.originY + 75, Graphics.RIGHT | Graphics.TOP);
            g.drawString("$" + game.bet, PokerMidlet.originX + 4, PokerMidlet.originY + 75, Graphics.LEFT | Graphics.TOP);
            g.setFont(this.game.fontPlain);
            int x = PokerMidlet.originX + 4;
            // Cards are 16 wide and sit 18 apart starting at originX + 4, so card i spans originX
            // + 4 + 18i to originX + 20 + 18i.
            for (int i = 0; i < 5; i++) {
                g.setColor(16777215);
                int y = PokerMidlet.originY + 5;
                if (this.game.hand != null) {
                    game.currentImage = cardImageFor(i);
                    // A card shows its face only once DealThread marks it revealed and its suit
                    // maps to an image; otherwise the back is drawn.
                    if (game.currentImage != null && game.revealed[i]) {
                        g.fillRoundRect(x, y, 16, 31, 3, 3);
                        g.setColor(0);
                        g.setFont(game.fontSmall);
                        g.drawString(rankSymbols[game.hand[i][1]], x + 4, y, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(game.currentImage, x + 2, y + 10, Graphics.LEFT | Graphics.TOP);
                        g.drawString(rankSymbols[game.hand[i][1]], x + 13, y + 20, Graphics.HCENTER | Graphics.TOP);
                        g.setFont(game.fontPlain);
                        if (this.game.held[i] && game.state == 1) {
                            g.drawImage(game.markerImage, x + 5, y + 33, Graphics.LEFT | Graphics.TOP);
                        }
                    } else {
                        g.fillRoundRect(x, y, 16, 31, 3, 3);
                        g.drawImage(game.cardBackImage, x + 1, y + 1, Graphics.LEFT | Graphics.TOP);
                    }
                } else {
                    g.fillRoundRect(x, y, 16, 31, 3, 3);
                    g.drawImage(game.cardBackImage, x + 1, y + 1, Graphics.LEFT | Graphics.TOP);
                }
                x += 18;
            }
            if (game.state == 1 && !game.dealing) {
                if (servedIndex != 0) {
                    g.setFont(game.fontSmall);
                    drawBanner(g, 0, 16777215, "Served " + handNames[servedIndex]);
                }
                // The pointer is centred on originX + pointerX, and pointerX = 12 + 18 *
                // pointerIndex is the centre of that card.
                g.drawImage(game.pointerImage, PokerMidlet.originX + game.pointerX, PokerMidlet.originY + 48, Graphics.HCENTER | Graphics.TOP);
            } else if ((game.state == 3 || game.state == 4) && !game.dealing) {
                drawBanner(g, 0, 11796441, game.resultText);
                servedIndex = 0;
            } else if (game.state == 5 && !game.dealing) {
                drawBanner(g, 0, 11796441, "Busted!");
                servedIndex = 0;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private final void drawBanner(Graphics g, int textColor, int bgColor, String message)
    {
        g.setColor(bgColor);
        g.fillRoundRect(PokerMidlet.originX + 2, PokerMidlet.originY + 45, 92, 16, 3, 3);
        g.setColor(textColor);
        g.drawString(message, PokerMidlet.centerX, PokerMidlet.originY + 47, Graphics.HCENTER | Graphics.TOP);
    }

    public final void keyPressed(int keyCode)
    {
        int gameAction = getGameAction(keyCode);
        // UP moves one credit into the bet and DOWN moves one back, both only in state 0, and DOWN
        // stops at a bet of 1. For example, credits 95 and bet 5 become 94 and 6 after UP.
        if (gameAction == Canvas.UP && game.state == 0) {
            if (game.credits > 0) {
                game.bet++;
                game.credits--;
                repaint();
            }
        } else if (gameAction == Canvas.DOWN && game.state == 0) {
            if (game.bet > 1) {
                game.bet--;
                game.credits++;
                repaint();
            }
        } else if (gameAction == Canvas.LEFT) {
            // LEFT and RIGHT wrap between offsets 12 and 84 and between indices 0 and 4, which
            // keeps the two in step.
            game.pointerX = game.pointerX - 18 >= 12 ? game.pointerX - 18 : 84;
            game.pointerIndex = (game.pointerIndex - 1 >= 0 ? game.pointerIndex - 1 : 4);
            repaint();
        } else if (gameAction == Canvas.RIGHT) {
            game.pointerX = game.pointerX + 18 <= 84 ? game.pointerX + 18 : 12;
            game.pointerIndex = (game.pointerIndex + 1 <= 4 ? game.pointerIndex + 1 : 0);
            repaint();
        } else if ((gameAction == Canvas.FIRE) && game.state == 1) {
            game.held[game.pointerIndex] = !game.held[game.pointerIndex];
            repaint();
        }
    }

    /**
     * Maps suit 0 to spade, 1 to diamond, 2 to club and 3 to heart. Any other value gives null,
     * which paint draws as a back. The result is also stored in game.currentImage.
     */
    private final Image cardImageFor(int cardId)
    {
        game.currentImage = null;
        if (game.hand[cardId][0] == 3) {
            game.currentImage = game.heartImage;
        } else if (game.hand[cardId][0] == 0) {
            game.currentImage = game.spadeImage;
        } else if (game.hand[cardId][0] == 1) {
            game.currentImage = game.diamondImage;
        } else if (game.hand[cardId][0] == 2) {
            game.currentImage = game.clubImage;
        }
        return game.currentImage;
    }
}
