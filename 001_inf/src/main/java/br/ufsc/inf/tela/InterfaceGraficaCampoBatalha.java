/*
 * Draws a two-player card-battle board in a full-screen, undecorated Swing window and connects its
 * buttons, hand labels and card slots to a Campo object that holds the game logic. Player actions
 * go from the event handlers into campo calls such as invocar, trocaVez, processaAtaqueLocal and
 * alterarModo. The CampoBatalha methods implemented here update the board: they fill or clear hand
 * labels and slots, recolour the phase markers, and change scores and card modes. Several fields
 * carry state between these paths: cartaSelecionada and slotSelecionado hold the last card
 * clicked, permitirInvocacoes and primeiraRodada gate summoning and attacking, and each hand
 * label's tooltip stores its card code. criarCampo must run before any handler that touches campo,
 * because the field stays null until then.
 */
package br.ufsc.inf.tela;

import br.ufsc.inf.interfaces.SlotCarta;
import br.ufsc.inf.jogo.Campo;
import br.ufsc.inf.jogo.CampoBatalha;
import br.ufsc.inf.jogo.Carta;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Each of the four board rows is a panel holding five SlotCarta labels. Monster rows get slots
 * built with 1 and spell rows get slots built with 2. The lookups below scan a panel's children in
 * order and treat a slot as filled when its isDisponivel is false, so every placement must clear
 * that flag and every removal must restore it.
 */
public class InterfaceGraficaCampoBatalha extends JFrame implements CampoBatalha {

    /**
     * Created anew by each exibeDialogAguardandoOutroJogador call and disposed by
     * fechaDialogAguardandoOutroJogador; it stays null until the first display.
     */
    private JDialog telaAguardarOutroJogador;
    /**
     * Game logic that this view forwards player actions to; it is assigned only in criarCampo, and
     * protected so that subclasses can reach it.
     */
    protected Campo campo;
    /**
     * Icon that the detail label showed before the face-down toggle replaced it with the card
     * back; the face-up toggle puts it back.
     */
    private ImageIcon imagemDetalhamentoAnterior;
    /**
     * Card last chosen from the hand or from a board slot; the invoke, attack and change-mode
     * actions pass it to campo.
     */
    private Carta cartaSelecionada;
    /**
     * Board slot last passed to exibeOpcoesParaCartaNoCampo. Attack permission and mode changes
     * read it, and it is not cleared when a hand card is chosen later.
     */
    private SlotCarta slotSelecionado;
    /**
     * The five hand labels, Um to Cinco. A label counts as empty when its icon is null, and a
     * filled label holds its card's code as text in the tooltip.
     */
    private List<JLabel> cartasMao;
    /**
     * Cleared by bloqueiaInvocacoes and set again by iniciaRodada; while it is false the invoke
     * button only shows a warning.
     */
    private boolean permitirInvocacoes;
    /**
     * Set by configuraPrimeiraRodada and cleared by passing the turn or by iniciaRodada; while it
     * is true every attack is refused.
     */
    private boolean primeiraRodada;
    private JPanelFundo fundoYugioh;
    private JLabel baralhoJogadorDois;
    private JLabel baralhoJogadorUm;
    private JButton botaoAlterarModo;
    private JButton botaoAtacar;
    private JButton botaoAtivarMagia;
    private JButton botaoInvocar;
    private JToggleButton botaoViradaParaBaixo;
    private JToggleButton botaoViradaParaCima;
    private JPanel campoFaseDois;
    private JPanel campoFaseUm;
    private JTextField campoNomeJogadorAdversario;
    private JTextField campoNomeJogadorLocal;
    private JTextField campoPlacarJogador2;
    private JTextField campoPlacarJogadorUm;
    private JLabel cartaMagiaCincoJogadorDois;
    private JLabel cartaMagiaCincoJogadorUm;
    private JLabel cartaMagiaDoisJogadorDois;
    private JLabel cartaMagiaDoisJogadorUm;
    private JLabel cartaMagiaQuatroJogadorDois;
    private JLabel cartaMagiaQuatroJogadorUm;
    private JLabel cartaMagiaTresJogadorDois;
    private JLabel cartaMagiaTresJogadorUm;
    private JLabel cartaMagiaUmJogadorDois;
    private JLabel cartaMagiaUmJogadorUm;
    private JLabel cartaMaoCinco;
    private JLabel cartaMaoDois;
    private JLabel cartaMaoQuatro;
    private JLabel cartaMaoTres;
    private JLabel cartaMaoUm;
    private JLabel cartaMonstroCincoJogadorDois;
    private JLabel cartaMonstroCincoJogadorUm;
    private JLabel cartaMonstroDoisJogadorDois;
    private JLabel cartaMonstroDoisJogadorUm;
    private JLabel cartaMonstroQuatroJogadorDois;
    private JLabel cartaMonstroQuatroJogadorUm;
    private JLabel cartaMonstroTresJogadorDois;
    private JLabel cartaMonstroTresJogadorUm;
    private JLabel cartaMonstroUmJogadorDois;
    private JLabel cartaMonstroUmJogadorUm;
    private JLabel cemiterioJogadorDois;
    private JLabel cemiterioJogadorUm;
    /**
     * Large label beside the action buttons that shows the selected card's detail image, or the
     * card back while the face-down toggle is on.
     */
    private JLabel detalhamento;
    private JButton botaoDesconectar;
    private JButton botaoFinalizar;
    private JLabel jLabel30;
    private JPanel painelCartasMagiaJogadorAdversario;
    private JPanel painelCampoJogadorAdversario;
    private JPanel painelCampoJogadorUm;
    private JPanel painelCartasMagiaJogadorLocal;
    private JPanel painelCartasMonstroAdversario;
    private JPanel painelCartasMonstroJogadorLocal;

    /**
     * The order of these steps matters. initComponents must create every button and label before
     * the disabling helper runs, and the later setExtendedState call replaces the iconified,
     * vertically maximized state that initComponents sets.
     */
    public InterfaceGraficaCampoBatalha() {
        initComponents();
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        // cartasMao is still null at this point, so only the buttons are disabled here and the
        // five hand labels keep their default enabled state.
        desativaTodosOsBotoesDeOperacao();
        permitirInvocacoes = true;
        // Arrays.asList returns a fixed-size list. The order Um to Cinco is the order in which
        // adicionaCartaMaoJogador fills empty labels and in which removeCartaDaMaoDoJogador
        // searches them.
        cartasMao = Arrays.asList(cartaMaoUm, cartaMaoDois, cartaMaoTres,
                cartaMaoQuatro, cartaMaoCinco);
        // The spell button keeps its place in the layout but is hidden, and no code in this class
        // makes it visible again, so enabling it elsewhere changes nothing on screen.
        botaoAtivarMagia.setVisible(false);
        // These colours replace the blue that initComponents gives campoFaseUm, so the board opens
        // with both markers coloured until iniciaFaseUm or iniciaFaseDois makes one of them
        // transparent.
        campoFaseUm.setBackground(Color.RED);
        campoFaseDois.setBackground(Color.BLUE);
        campoFaseUm.setToolTipText("Fase de invocação");
        campoFaseDois.setToolTipText("Fase de ofensiva");
    }

    /**
     * Disables every action button and, once cartasMao exists, every hand label. botaoDesconectar
     * is not touched, so after a win or a loss it is the one control still enabled.
     */
    private void desativaTodosOsBotoesDeOperacao() {
        botaoInvocar.setEnabled(false);
        botaoViradaParaBaixo.setEnabled(false);
        botaoViradaParaCima.setEnabled(false);
        botaoAtacar.setEnabled(false);
        botaoAlterarModo.setEnabled(false);
        botaoAtivarMagia.setEnabled(false);
        botaoFinalizar.setEnabled(false);

        // The null check is needed because the constructor calls this method before it assigns
        // cartasMao; without it that first call would throw a NullPointerException.
        if (cartasMao != null) {
            for (JLabel cartaMao : cartasMao) {
                cartaMao.setEnabled(false);
            }
        }
    }

    /**
     * Builds and lays out every component with nested GroupLayouts. The background panel holds a
     * top row of names, scores and two buttons, then the opponent field with the action-button
     * column and the detail label beside it, then the two phase markers, and finally the local
     * field beside the hand. Where a component gets the triple PREFERRED_SIZE, n, PREFERRED_SIZE,
     * n is a fixed size: for example 146 for monster slots, 90 for local spell slots and 126 by
     * 163 for hand cards.
     */
    private void initComponents() {

        // The 1333 by 768 size only applies until layout; the content pane's GroupLayout later
        // stretches this panel to fill the frame.
        fundoYugioh = new JPanelFundo("/br/ufsc/inf/imagens/fundo.jpg");
        fundoYugioh.setSize(new java.awt.Dimension(1333, 768));
        jLabel30 = new JLabel();
        botaoDesconectar = new JButton();
        campoNomeJogadorLocal = new JTextField();
        campoPlacarJogadorUm = new JTextField();
        campoNomeJogadorAdversario = new JTextField();
        campoPlacarJogador2 = new JTextField();
        // The same value, 209, goes to all six TransparentPanel instances. The boolean is true for
        // the two outer field panels and false for the four inner row panels.
        int trasparencia = 209;
        painelCampoJogadorUm = new TransparentPanel(trasparencia, true);
        painelCartasMonstroJogadorLocal = new TransparentPanel(trasparencia,
                false);
        // Slots built with 1 go into monster rows and slots built with 2 go into spell rows;
        // exibeOpcoesParaCartaNoCampo compares getTipoSlot with 1 to tell a clicked slot's row
        // apart.
        cartaMonstroTresJogadorUm = new SlotCarta(1);
        cartaMonstroQuatroJogadorUm = new SlotCarta(1);
        cartaMonstroDoisJogadorUm = new SlotCarta(1);
        cartaMonstroCincoJogadorUm = new SlotCarta(1);
        cartaMonstroUmJogadorUm = new SlotCarta(1);
        cemiterioJogadorUm = new JLabel();
        baralhoJogadorUm = new JLabel();
        painelCartasMagiaJogadorLocal = new TransparentPanel(trasparencia,
                false);
        cartaMagiaUmJogadorUm = new SlotCarta(2);
        cartaMagiaTresJogadorUm = new SlotCarta(2);
        cartaMagiaDoisJogadorUm = new SlotCarta(2);
        cartaMagiaQuatroJogadorUm = new SlotCarta(2);
        cartaMagiaCincoJogadorUm = new SlotCarta(2);
        painelCampoJogadorAdversario = new TransparentPanel(trasparencia, true);
        painelCartasMonstroAdversario = new TransparentPanel(trasparencia,
                false);
        cartaMonstroTresJogadorDois = new SlotCarta(1);
        cartaMonstroQuatroJogadorDois = new SlotCarta(1);
        cartaMonstroCincoJogadorDois = new SlotCarta(1);
        cartaMonstroUmJogadorDois = new SlotCarta(1);
        cartaMonstroDoisJogadorDois = new SlotCarta(1);
        painelCartasMagiaJogadorAdversario = new TransparentPanel(
                trasparencia, false);
        cartaMagiaTresJogadorDois = new SlotCarta(2);
        cartaMagiaDoisJogadorDois = new SlotCarta(2);
        cartaMagiaCincoJogadorDois = new SlotCarta(2);
        cartaMagiaQuatroJogadorDois = new SlotCarta(2);
        cartaMagiaUmJogadorDois = new SlotCarta(2);
        baralhoJogadorDois = new JLabel();
        cemiterioJogadorDois = new JLabel();
        campoFaseUm = new JPanel();
        campoFaseDois = new JPanel();
        cartaMaoQuatro = new JLabel();
        cartaMaoUm = new JLabel();
        cartaMaoDois = new JLabel();
        cartaMaoCinco = new JLabel();
        cartaMaoTres = new JLabel();
        detalhamento = new JLabel();
        botaoInvocar = new JButton();
        botaoViradaParaCima = new JToggleButton();
        botaoViradaParaBaixo = new JToggleButton();
        botaoAtacar = new JButton();
        botaoAlterarModo = new JButton();
        botaoFinalizar = new JButton();
        botaoAtivarMagia = new JButton();

        jLabel30.setText("jLabel30");

        // Closing the frame ends the JVM. setUndecorated throws if the frame is already
        // displayable, and here it runs inside the constructor before the frame is ever shown, so
        // the call is valid.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // This state does not last: the constructor sets MAXIMIZED_BOTH right after initComponents
        // returns.
        setExtendedState(JFrame.ICONIFIED | JFrame.MAXIMIZED_VERT);
        setUndecorated(true);
        setResizable(false);

        // Both name fields are disabled so the player cannot type in them; carregaNomeJogadorLocal
        // and carregaNomeJogadorAdversario still replace their text.
        campoNomeJogadorLocal.setEnabled(false);

        campoNomeJogadorAdversario.setEnabled(false);

        botaoFinalizar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));

        botaoDesconectar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
        botaoDesconectar.setText("Desconectar");
        // Disconnect reacts to a mouse press, not to an action event, so it fires as soon as the
        // button is pressed down.
        botaoDesconectar.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                botaoDesconectarMousePressed(evt);
            }
        });

        campoNomeJogadorLocal.setText("Nome do Jogador 1");

        // Both score fields are read-only; atualizaPontosDeVidaJogadorLocal and
        // atualizaPontosDeVidaJogadorAdversario replace the placeholder text with life points.
        campoPlacarJogadorUm.setEditable(false);
        campoPlacarJogadorUm.setText("Placar");

        campoNomeJogadorAdversario.setText("Nome do Jogador 2");
        campoNomeJogadorAdversario.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                campoNomeJogador2ActionPerformed(evt);
            }
        });

        campoPlacarJogador2.setEditable(false);
        campoPlacarJogador2.setText("Placar");

        // White etched border from getCorBorda around the whole local field; the opponent field
        // gets the same border further down.
        painelCampoJogadorUm.setBorder(BorderFactory.createEtchedBorder(
                getCorBorda(), null));

        painelCartasMonstroJogadorLocal.setBackground(new java.awt.Color(
                204, 204, 204));

        // Every monster slot starts with the same placeholder image and a white background;
        // placing a card later replaces the slot's content through SlotCarta.
        cartaMonstroTresJogadorUm.setBackground(getCorBorda());
        cartaMonstroTresJogadorUm.setIcon(new ImageIcon(getClass()
                .getResource("/br/ufsc/inf/imagens/monstro.jpg")));

        cartaMonstroQuatroJogadorUm.setBackground(getCorBorda());
        cartaMonstroQuatroJogadorUm.setIcon(new ImageIcon(getClass()
                .getResource("/br/ufsc/inf/imagens/monstro.jpg")));
        cartaMonstroQuatroJogadorUm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        cartaMonstroDoisJogadorUm.setBackground(getCorBorda());
        cartaMonstroDoisJogadorUm.setIcon(new ImageIcon(getClass()
                .getResource("/br/ufsc/inf/imagens/monstro.jpg")));

        cartaMonstroCincoJogadorUm.setBackground(getCorBorda());
        cartaMonstroCincoJogadorUm.setIcon(new ImageIcon(getClass()
                .getResource("/br/ufsc/inf/imagens/monstro.jpg")));
        cartaMonstroCincoJogadorUm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        cartaMonstroUmJogadorUm.setBackground(getCorBorda());
        cartaMonstroUmJogadorUm.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/monstro.jpg")));
        cartaMonstroUmJogadorUm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // The five local monster slots sit side by side at 146 pixels wide with unrelated gaps
        // between them and a stretchable gap after the last one. Vertically, the first slot stands
        // alone and the other four are baseline-aligned together.
        GroupLayout painelCartasMonstroJogadorLocalLayout = new GroupLayout(
                painelCartasMonstroJogadorLocal);
        painelCartasMonstroJogadorLocal
                .setLayout(painelCartasMonstroJogadorLocalLayout);
        painelCartasMonstroJogadorLocalLayout
                .setHorizontalGroup(painelCartasMonstroJogadorLocalLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                Alignment.TRAILING,
                                painelCartasMonstroJogadorLocalLayout
                                        .createSequentialGroup()
                                        .addComponent(cartaMonstroUmJogadorUm,
                                                GroupLayout.PREFERRED_SIZE,
                                                146,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                ComponentPlacement.UNRELATED)
                                        .addComponent(cartaMonstroDoisJogadorUm,
                                                GroupLayout.PREFERRED_SIZE,
                                                146,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                ComponentPlacement.UNRELATED)
                                        .addComponent(cartaMonstroTresJogadorUm,
                                                GroupLayout.PREFERRED_SIZE,
                                                146,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                ComponentPlacement.UNRELATED)
                                        .addComponent(
                                                cartaMonstroQuatroJogadorUm,
                                                GroupLayout.PREFERRED_SIZE,
                                                146,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                ComponentPlacement.UNRELATED)
                                        .addComponent(
                                                cartaMonstroCincoJogadorUm,
                                                GroupLayout.PREFERRED_SIZE,
                                                146,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap(GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)));
        painelCartasMonstroJogadorLocalLayout
                .setVerticalGroup(painelCartasMonstroJogadorLocalLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addComponent(cartaMonstroUmJogadorUm)
                        .addGroup(
                                painelCartasMonstroJogadorLocalLayout
                                        .createParallelGroup(Alignment.BASELINE)
                                        .addComponent(cartaMonstroQuatroJogadorUm)
                                        .addComponent(cartaMonstroCincoJogadorUm)
                                        .addComponent(cartaMonstroTresJogadorUm)
                                        .addComponent(cartaMonstroDoisJogadorUm)));

        cemiterioJogadorUm.setBackground(getCorBorda());
        cemiterioJogadorUm.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); 
        cemiterioJogadorUm.setForeground(new java.awt.Color(255, 255,
                255));
        cemiterioJogadorUm.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/cemiterio.jpg")));
        cemiterioJogadorUm.setText("CEMITÃ‰RIO");
        cemiterioJogadorUm.setBorder(BorderFactory.createEtchedBorder());
        cemiterioJogadorUm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // Only the local deck reacts to the mouse, through a hand cursor and a press listener; the
        // opponent's deck label gets neither.
        baralhoJogadorUm.setBackground(new java.awt.Color(255, 51, 51));
        baralhoJogadorUm.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/baralho.jpg")));
        baralhoJogadorUm.setBorder(BorderFactory.createEtchedBorder());
        baralhoJogadorUm.setCursor(new Cursor(Cursor.HAND_CURSOR));
        baralhoJogadorUm.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                baralhoJogadorUmMousePressed(evt);
            }
        });

        painelCartasMagiaJogadorLocal.setBackground(new java.awt.Color(204,
                204, 204));
        // Preferred size of the spell row, 503 by 146, about one slot high; the parent layout may
        // widen it, because this row is given 780 as its width there.
        painelCartasMagiaJogadorLocal.setPreferredSize(new Dimension(503,
                146));

        // Local spell slots share a purple background, the spell image and the text CARTA MAGIA;
        // they stay like this until adicionaCartaMagia places a face-down spell in them.
        cartaMagiaUmJogadorUm.setBackground(new java.awt.Color(153, 0, 204));
        cartaMagiaUmJogadorUm.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/carta_magia.jpg")));
        cartaMagiaUmJogadorUm.setText("CARTA MAGIA");
        cartaMagiaUmJogadorUm.setBorder(BorderFactory.createEtchedBorder());
        cartaMagiaUmJogadorUm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        cartaMagiaTresJogadorUm.setBackground(new java.awt.Color(153, 0, 204));
        cartaMagiaTresJogadorUm.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/carta_magia.jpg")));
        cartaMagiaTresJogadorUm.setText("CARTA MAGIA");
        cartaMagiaTresJogadorUm.setBorder(BorderFactory.createEtchedBorder());

        cartaMagiaDoisJogadorUm.setBackground(new java.awt.Color(153, 0, 204));
        cartaMagiaDoisJogadorUm.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/carta_magia.jpg")));
        cartaMagiaDoisJogadorUm.setText("CARTA MAGIA");
        cartaMagiaDoisJogadorUm.setBorder(BorderFactory.createEtchedBorder());

        cartaMagiaQuatroJogadorUm
                .setBackground(new java.awt.Color(153, 0, 204));
        cartaMagiaQuatroJogadorUm.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/carta_magia.jpg")));
        cartaMagiaQuatroJogadorUm.setText("CARTA MAGIA");
        cartaMagiaQuatroJogadorUm.setBorder(BorderFactory.createEtchedBorder());
        cartaMagiaQuatroJogadorUm.setCursor(new Cursor(
                Cursor.DEFAULT_CURSOR));

        cartaMagiaCincoJogadorUm.setBackground(new java.awt.Color(153, 0, 204));
        cartaMagiaCincoJogadorUm.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/carta_magia.jpg")));
        cartaMagiaCincoJogadorUm.setText("CARTA MAGIA");
        cartaMagiaCincoJogadorUm.setBorder(BorderFactory.createEtchedBorder());
        cartaMagiaCincoJogadorUm.setCursor(new Cursor(
                Cursor.DEFAULT_CURSOR));

        // Spell slots are 90 pixels wide with fixed gaps of 21, 69, 67, 66 and 39 pixels, plus one
        // stretchable gap after the first slot. Vertically all five are 146 high and
        // baseline-aligned, with up to 9 pixels of slack below.
        GroupLayout painelCartasMagiaJogadorLocalLayout = new GroupLayout(
                painelCartasMagiaJogadorLocal);
        painelCartasMagiaJogadorLocal
                .setLayout(painelCartasMagiaJogadorLocalLayout);
        painelCartasMagiaJogadorLocalLayout
                .setHorizontalGroup(painelCartasMagiaJogadorLocalLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                painelCartasMagiaJogadorLocalLayout
                                        .createSequentialGroup()
                                        .addGap(21, 21, 21)
                                        .addComponent(
                                                cartaMagiaUmJogadorUm,
                                                GroupLayout.PREFERRED_SIZE,
                                                90,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                ComponentPlacement.RELATED,
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addComponent(
                                                cartaMagiaDoisJogadorUm,
                                                GroupLayout.PREFERRED_SIZE,
                                                90,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(69, 69, 69)
                                        .addComponent(
                                                cartaMagiaTresJogadorUm,
                                                GroupLayout.PREFERRED_SIZE,
                                                90,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(67, 67, 67)
                                        .addComponent(
                                                cartaMagiaQuatroJogadorUm,
                                                GroupLayout.PREFERRED_SIZE,
                                                90,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(66, 66, 66)
                                        .addComponent(
                                                cartaMagiaCincoJogadorUm,
                                                GroupLayout.PREFERRED_SIZE,
                                                90,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(39, 39, 39)));
        painelCartasMagiaJogadorLocalLayout
                .setVerticalGroup(painelCartasMagiaJogadorLocalLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                painelCartasMagiaJogadorLocalLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                painelCartasMagiaJogadorLocalLayout
                                                        .createParallelGroup(
                                                                Alignment.BASELINE)
                                                        .addComponent(
                                                                cartaMagiaTresJogadorUm,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                146,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                cartaMagiaQuatroJogadorUm,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                146,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                cartaMagiaCincoJogadorUm,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                146,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                cartaMagiaDoisJogadorUm,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                146,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                cartaMagiaUmJogadorUm,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                146,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addGap(0, 9, Short.MAX_VALUE)));

        // Inside the local field, the monster row sits above the spell row in one column and the
        // graveyard sits above the deck in a second 90-pixel column. The spell row's preferred
        // width of 780 sets the width of the first column.
        GroupLayout painelCampoJogadorUmLayout = new GroupLayout(
                painelCampoJogadorUm);
        painelCampoJogadorUm.setLayout(painelCampoJogadorUmLayout);
        painelCampoJogadorUmLayout
                .setHorizontalGroup(painelCampoJogadorUmLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                painelCampoJogadorUmLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                painelCampoJogadorUmLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING,
                                                                false)
                                                        .addComponent(
                                                                painelCartasMonstroJogadorLocal,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .addComponent(
                                                                painelCartasMagiaJogadorLocal,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                780,
                                                                Short.MAX_VALUE))
                                        .addPreferredGap(
                                                ComponentPlacement.RELATED)
                                        .addGroup(
                                                painelCampoJogadorUmLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                cemiterioJogadorUm,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                90,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                baralhoJogadorUm,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                90,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap(
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)));
        painelCampoJogadorUmLayout
                .setVerticalGroup(painelCampoJogadorUmLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                painelCampoJogadorUmLayout
                                        .createSequentialGroup()
                                        .addContainerGap(
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addGroup(
                                                painelCampoJogadorUmLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                cemiterioJogadorUm,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                146,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                painelCartasMonstroJogadorLocal,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addGap(12, 12, 12)
                                        .addGroup(
                                                painelCampoJogadorUmLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                painelCartasMagiaJogadorLocal,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                155,
                                                                Short.MAX_VALUE)
                                                        .addGroup(
                                                                painelCampoJogadorUmLayout
                                                                        .createSequentialGroup()
                                                                        .addComponent(
                                                                                baralhoJogadorUm,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                146,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addGap(0,
                                                                                0,
                                                                                Short.MAX_VALUE)))));

        // The opponent field is given a preferred size of 613 by 324, but the top-level layout
        // later asks for 880 by 336, which takes precedence.
        painelCampoJogadorAdversario.setBorder(BorderFactory.createEtchedBorder(
                getCorBorda(), null));
        painelCampoJogadorAdversario
                .setPreferredSize(new java.awt.Dimension(613, 324));

        painelCartasMonstroAdversario.setBackground(new java.awt.Color(204,
                204, 204));

        cartaMonstroTresJogadorDois.setBackground(getCorBorda());
        cartaMonstroTresJogadorDois.setIcon(new ImageIcon(getClass()
                .getResource("/br/ufsc/inf/imagens/monstro.jpg")));

        cartaMonstroQuatroJogadorDois.setBackground(getCorBorda());
        cartaMonstroQuatroJogadorDois.setIcon(new ImageIcon(getClass()
                .getResource("/br/ufsc/inf/imagens/monstro.jpg")));
        cartaMonstroQuatroJogadorDois.setCursor(new Cursor(
                Cursor.DEFAULT_CURSOR));

        cartaMonstroCincoJogadorDois.setBackground(getCorBorda());
        cartaMonstroCincoJogadorDois.setIcon(new ImageIcon(getClass()
                .getResource("/br/ufsc/inf/imagens/monstro.jpg")));
        cartaMonstroCincoJogadorDois.setCursor(new Cursor(
                Cursor.DEFAULT_CURSOR));

        cartaMonstroUmJogadorDois.setBackground(getCorBorda());
        cartaMonstroUmJogadorDois.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/monstro.jpg")));
        cartaMonstroUmJogadorDois.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        cartaMonstroDoisJogadorDois.setBackground(getCorBorda());
        cartaMonstroDoisJogadorDois.setIcon(new ImageIcon(getClass()
                .getResource("/br/ufsc/inf/imagens/monstro.jpg")));

        // Opponent monster slots keep the 146-pixel width, but the gaps differ from the local row:
        // 4 pixels, a related gap, an unrelated gap, 9 pixels, then a stretchable gap before the
        // fifth slot. Vertically all five stretch to the same height, with up to 11 pixels of
        // slack below.
        GroupLayout painelCartasMonstroAdversarioLayout = new GroupLayout(
                painelCartasMonstroAdversario);
        painelCartasMonstroAdversario
                .setLayout(painelCartasMonstroAdversarioLayout);
        painelCartasMonstroAdversarioLayout
                .setHorizontalGroup(painelCartasMonstroAdversarioLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                painelCartasMonstroAdversarioLayout
                                        .createSequentialGroup()
                                        .addGap(4, 4, 4)
                                        .addComponent(cartaMonstroUmJogadorDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                146,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                ComponentPlacement.RELATED)
                                        .addComponent(
                                                cartaMonstroDoisJogadorDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                146,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                ComponentPlacement.UNRELATED)
                                        .addComponent(
                                                cartaMonstroTresJogadorDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                146,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(9, 9, 9)
                                        .addComponent(
                                                cartaMonstroQuatroJogadorDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                146,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                ComponentPlacement.RELATED,
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addComponent(
                                                cartaMonstroCincoJogadorDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                146,
                                                GroupLayout.PREFERRED_SIZE)));
        painelCartasMonstroAdversarioLayout
                .setVerticalGroup(painelCartasMonstroAdversarioLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                painelCartasMonstroAdversarioLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                painelCartasMonstroAdversarioLayout
                                                        .createParallelGroup(
                                                                Alignment.TRAILING,
                                                                false)
                                                        .addComponent(
                                                                cartaMonstroCincoJogadorDois,
                                                                GroupLayout.Alignment.LEADING,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .addComponent(
                                                                cartaMonstroTresJogadorDois,
                                                                GroupLayout.Alignment.LEADING,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .addComponent(
                                                                cartaMonstroDoisJogadorDois,
                                                                GroupLayout.Alignment.LEADING,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .addComponent(
                                                                cartaMonstroUmJogadorDois,
                                                                GroupLayout.Alignment.LEADING,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .addComponent(
                                                                cartaMonstroQuatroJogadorDois,
                                                                GroupLayout.Alignment.LEADING,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE))
                                        .addGap(0, 11, Short.MAX_VALUE)));

        // Opponent spell slots use widths of 88, 91, 93, 92 and 90 pixels. Two of them have a
        // lighter purple background, and one of them, Um, has no CARTA MAGIA text.
        painelCartasMagiaJogadorAdversario.setBackground(new java.awt.Color(204,
                204, 204));
        painelCartasMagiaJogadorAdversario.setPreferredSize(new Dimension(503,
                146));

        cartaMagiaTresJogadorDois.setBackground(new java.awt.Color(153, 0, 204));
        cartaMagiaTresJogadorDois.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/carta_magia.jpg")));
        cartaMagiaTresJogadorDois.setText("CARTA MAGIA");
        cartaMagiaTresJogadorDois.setBorder(BorderFactory.createEtchedBorder());

        cartaMagiaDoisJogadorDois.setBackground(new java.awt.Color(153, 0, 204));
        cartaMagiaDoisJogadorDois.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/carta_magia.jpg")));
        cartaMagiaDoisJogadorDois.setText("CARTA MAGIA");
        cartaMagiaDoisJogadorDois.setBorder(BorderFactory.createEtchedBorder());

        cartaMagiaCincoJogadorDois.setBackground(new java.awt.Color(153, 0,
                255));
        cartaMagiaCincoJogadorDois.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/carta_magia.jpg")));
        cartaMagiaCincoJogadorDois.setText("CARTA MAGIA");
        cartaMagiaCincoJogadorDois
                .setBorder(BorderFactory.createEtchedBorder());
        cartaMagiaCincoJogadorDois.setCursor(new Cursor(
                Cursor.DEFAULT_CURSOR));

        cartaMagiaQuatroJogadorDois
                .setBackground(new java.awt.Color(153, 0, 204));
        cartaMagiaQuatroJogadorDois.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/carta_magia.jpg")));
        cartaMagiaQuatroJogadorDois.setText("CARTA MAGIA");
        cartaMagiaQuatroJogadorDois.setBorder(BorderFactory
                .createEtchedBorder());
        cartaMagiaQuatroJogadorDois.setCursor(new Cursor(
                Cursor.DEFAULT_CURSOR));

        cartaMagiaUmJogadorDois.setBackground(new java.awt.Color(153, 0, 255));
        cartaMagiaUmJogadorDois.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/carta_magia.jpg")));
        cartaMagiaUmJogadorDois.setBorder(BorderFactory.createEtchedBorder());
        cartaMagiaUmJogadorDois.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        GroupLayout painelCartasMagiaJogadorAdversarioLayout = new GroupLayout(
                painelCartasMagiaJogadorAdversario);
        painelCartasMagiaJogadorAdversario
                .setLayout(painelCartasMagiaJogadorAdversarioLayout);
        painelCartasMagiaJogadorAdversarioLayout
                .setHorizontalGroup(painelCartasMagiaJogadorAdversarioLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                painelCartasMagiaJogadorAdversarioLayout
                                        .createSequentialGroup()
                                        .addGap(35, 35, 35)
                                        .addComponent(
                                                cartaMagiaUmJogadorDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                88,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                ComponentPlacement.RELATED,
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addComponent(
                                                cartaMagiaDoisJogadorDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                91,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(63, 63, 63)
                                        .addComponent(
                                                cartaMagiaTresJogadorDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                93,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(60, 60, 60)
                                        .addComponent(
                                                cartaMagiaQuatroJogadorDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                92,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(57, 57, 57)
                                        .addComponent(
                                                cartaMagiaCincoJogadorDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                90,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(41, 41, 41)));
        // Vertically, the first opponent spell slot stands alone at 146 pixels. The next four form
        // a baseline group in which Dois is fixed at 146 and the other three may shrink to 0 or
        // grow without limit.
        painelCartasMagiaJogadorAdversarioLayout
                .setVerticalGroup(painelCartasMagiaJogadorAdversarioLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                painelCartasMagiaJogadorAdversarioLayout
                                        .createSequentialGroup()
                                        .addComponent(
                                                cartaMagiaUmJogadorDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                146,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap(
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE))
                        .addGroup(
                                painelCartasMagiaJogadorAdversarioLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                painelCartasMagiaJogadorAdversarioLayout
                                                        .createParallelGroup(
                                                                Alignment.BASELINE,
                                                                false)
                                                        .addComponent(
                                                                cartaMagiaQuatroJogadorDois,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                0,
                                                                Short.MAX_VALUE)
                                                        .addComponent(
                                                                cartaMagiaCincoJogadorDois,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                0,
                                                                Short.MAX_VALUE)
                                                        .addComponent(
                                                                cartaMagiaTresJogadorDois,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                0,
                                                                Short.MAX_VALUE)
                                                        .addComponent(
                                                                cartaMagiaDoisJogadorDois,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                146,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addGap(0, 0, Short.MAX_VALUE)));

        // The opponent's deck and graveyard keep the default cursor and get no listener, so
        // clicking them does nothing.
        baralhoJogadorDois.setBackground(new java.awt.Color(255, 51, 51));
        baralhoJogadorDois.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/baralho.jpg")));
        baralhoJogadorDois.setBorder(BorderFactory.createEtchedBorder());
        baralhoJogadorDois.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        cemiterioJogadorDois.setBackground(new java.awt.Color(51, 51, 51));
        cemiterioJogadorDois.setIcon(new ImageIcon(getClass().getResource(
                "/br/ufsc/inf/imagens/cemiterio.jpg")));
        cemiterioJogadorDois.setBorder(BorderFactory.createEtchedBorder());
        cemiterioJogadorDois.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // The opponent field is mirrored: the deck and graveyard are on its left, and the spell
        // row sits above the monster row, so the two monster rows face each other across the phase
        // markers.
        GroupLayout painelCampoJogadorAdversarioLayout = new GroupLayout(
                painelCampoJogadorAdversario);
        painelCampoJogadorAdversario.setLayout(painelCampoJogadorAdversarioLayout);
        painelCampoJogadorAdversarioLayout
                .setHorizontalGroup(painelCampoJogadorAdversarioLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                painelCampoJogadorAdversarioLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                painelCampoJogadorAdversarioLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                baralhoJogadorDois,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                90,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                cemiterioJogadorDois,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                90,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(
                                                ComponentPlacement.UNRELATED)
                                        .addGroup(
                                                painelCampoJogadorAdversarioLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                painelCartasMonstroAdversario,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .addComponent(
                                                                painelCartasMagiaJogadorAdversario,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                766,
                                                                Short.MAX_VALUE))));
        painelCampoJogadorAdversarioLayout
                .setVerticalGroup(painelCampoJogadorAdversarioLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                painelCampoJogadorAdversarioLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                painelCampoJogadorAdversarioLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                baralhoJogadorDois,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                146,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                painelCartasMagiaJogadorAdversario,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                150,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(
                                                ComponentPlacement.RELATED)
                                        .addGroup(
                                                painelCampoJogadorAdversarioLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING,
                                                                false)
                                                        .addComponent(
                                                                cemiterioJogadorDois,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                146,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                painelCartasMonstroAdversario,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE))
                                        .addContainerGap(
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)));

        // Each phase marker is a plain JPanel with its default FlowLayout, holding one white
        // label; the constructor recolours both markers after this method returns.
        campoFaseUm.setBackground(new java.awt.Color(51, 51, 255));
        campoFaseUm.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); 
        campoFaseUm.setEnabled(false);

        JLabel faseInvocacao = new JLabel("Fase invocação");
        faseInvocacao.setForeground(Color.WHITE);
        campoFaseUm.add(faseInvocacao);

        JLabel fasePrincipal = new JLabel("Fase principal");
        fasePrincipal.setForeground(Color.WHITE);
        campoFaseDois.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); 
        campoFaseDois.setEnabled(false);
        campoFaseDois.add(fasePrincipal);

        // All five hand labels start with placeholder text and no icon. A null icon is exactly
        // what adicionaCartaMaoJogador and getQuantidadeDeCartasParaComprar treat as a free hand
        // position, so the placeholder text does not count as a card.
        cartaMaoQuatro.setText("CARTA MAO");
        cartaMaoQuatro.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
                new java.awt.Color(102, 0, 153)));
        cartaMaoQuatro.setCursor(new Cursor(Cursor.HAND_CURSOR));
        cartaMaoQuatro.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                cartaMaoQuatroMousePressed(evt);
            }
        });

        cartaMaoUm.setText("CARTA MAO");
        cartaMaoUm.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
                new java.awt.Color(102, 0, 153)));
        cartaMaoUm.setCursor(new Cursor(Cursor.HAND_CURSOR));
        cartaMaoUm.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                cartaMaoUmMousePressed(evt);
            }
        });

        cartaMaoDois.setText("CARTA MAO");
        cartaMaoDois.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
                new java.awt.Color(102, 0, 153)));
        cartaMaoDois.setCursor(new Cursor(Cursor.HAND_CURSOR));
        cartaMaoDois.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                cartaMaoDoisMousePressed(evt);
            }
        });

        cartaMaoCinco.setText("CARTA MAO");
        cartaMaoCinco.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
                new java.awt.Color(102, 0, 153)));
        cartaMaoCinco.setCursor(new Cursor(Cursor.HAND_CURSOR));
        cartaMaoCinco.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                cartaMaoCincoMousePressed(evt);
            }
        });

        cartaMaoTres.setText("CARTA MAO");
        cartaMaoTres.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
                new java.awt.Color(102, 0, 153)));
        cartaMaoTres.setCursor(new Cursor(Cursor.HAND_CURSOR));
        cartaMaoTres.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                cartaMaoTresMousePressed(evt);
            }
        });

        // Each action button calls a private handler further down; the two face toggles are
        // JToggleButtons, so their selection state persists between clicks.
        botaoInvocar.setText("Invocar");
        botaoInvocar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botaoInvocarActionPerformed(evt);
            }
        });

        botaoViradaParaCima.setText("Virada para cima");
        botaoViradaParaCima.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botaoViradaParaCimaActionPerformed(evt);
            }
        });

        botaoViradaParaBaixo.setText("Virada para baixo");
        botaoViradaParaBaixo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botaoViradaParaBaixoActionPerformed(evt);
            }
        });

        botaoAtacar.setText("Atacar");
        botaoAtacar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botaoAtacarActionPerformed(evt);
            }
        });

        botaoAlterarModo.setText("Alterar Modo");
        botaoAlterarModo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botaoAlterarModoActionPerformed(evt);
            }
        });

        botaoFinalizar.setText("Passar vez");
        botaoFinalizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botaoFinalizarActionPerformed(evt);
            }
        });

        botaoAtivarMagia.setText("Ativar Magia");

        // Horizontally: the name and score fields flank the Desconectar and Passar vez buttons;
        // the opponent field is followed by a column of action buttons of equal width and the
        // 237-pixel detail label; the local field is followed by the hand, whose second row is
        // indented 58 pixels. The phase markers start 355 pixels from the left edge.
        GroupLayout fundoYugiohLayout = new GroupLayout(fundoYugioh);
        fundoYugioh.setLayout(fundoYugiohLayout);
        fundoYugiohLayout
                .setHorizontalGroup(fundoYugiohLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                fundoYugiohLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                fundoYugiohLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                fundoYugiohLayout
                                                                        .createSequentialGroup()
                                                                        .addComponent(
                                                                                painelCampoJogadorUm,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.UNRELATED)
                                                                        .addGroup(
                                                                                fundoYugiohLayout
                                                                                        .createParallelGroup(
                                                                                                Alignment.LEADING)
                                                                                        .addGroup(
                                                                                                fundoYugiohLayout
                                                                                                        .createSequentialGroup()
                                                                                                        .addComponent(
                                                                                                                cartaMaoUm,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                126,
                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                        .addGap(14,
                                                                                                                14,
                                                                                                                14)
                                                                                                        .addComponent(
                                                                                                                cartaMaoDois,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                126,
                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                        .addGap(18,
                                                                                                                18,
                                                                                                                18)
                                                                                                        .addComponent(
                                                                                                                cartaMaoTres,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                126,
                                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                                        .addGroup(
                                                                                                fundoYugiohLayout
                                                                                                        .createSequentialGroup()
                                                                                                        .addGap(58,
                                                                                                                58,
                                                                                                                58)
                                                                                                        .addComponent(
                                                                                                                cartaMaoQuatro,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                126,
                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                        .addGap(31,
                                                                                                                31,
                                                                                                                31)
                                                                                                        .addComponent(
                                                                                                                cartaMaoCinco,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                126,
                                                                                                                GroupLayout.PREFERRED_SIZE)))
                                                                        .addGap(0,
                                                                                0,
                                                                                Short.MAX_VALUE))
                                                        .addGroup(
                                                                fundoYugiohLayout
                                                                        .createSequentialGroup()
                                                                        .addComponent(
                                                                                campoNomeJogadorLocal,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                141,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                campoPlacarJogadorUm,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                134,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addGap(223,
                                                                                223,
                                                                                223)
                                                                        .addComponent(
                                                                                botaoDesconectar,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                100,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                botaoFinalizar,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                100,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                Short.MAX_VALUE)
                                                                        .addComponent(
                                                                                campoNomeJogadorAdversario,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                141,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                campoPlacarJogador2,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                134,
                                                                                GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(
                                                                fundoYugiohLayout
                                                                        .createSequentialGroup()
                                                                        .addComponent(
                                                                                painelCampoJogadorAdversario,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                880,
                                                                                Short.MAX_VALUE)
                                                                        .addGap(70,
                                                                                70,
                                                                                70)
                                                                        .addGroup(
                                                                                fundoYugiohLayout
                                                                                        .createParallelGroup(
                                                                                                Alignment.TRAILING,
                                                                                                false)
                                                                                        .addComponent(
                                                                                                botaoViradaParaBaixo,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                Short.MAX_VALUE)
                                                                                        .addComponent(
                                                                                                botaoViradaParaCima,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                Short.MAX_VALUE)
                                                                                        .addComponent(
                                                                                                botaoInvocar,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                Short.MAX_VALUE)
                                                                                        .addComponent(
                                                                                                botaoAtacar,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                Short.MAX_VALUE)
                                                                                        .addComponent(
                                                                                                botaoAlterarModo,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                Short.MAX_VALUE)
                                                                                        .addComponent(
                                                                                                botaoAtivarMagia,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                Short.MAX_VALUE))
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                detalhamento,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                237,
                                                                                GroupLayout.PREFERRED_SIZE)))
                                        .addContainerGap())
                        .addGroup(
                                fundoYugiohLayout
                                        .createSequentialGroup()
                                        .addGap(355, 355, 355)
                                        .addComponent(campoFaseUm,
                                                GroupLayout.PREFERRED_SIZE,
                                                132,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                ComponentPlacement.RELATED)
                                        .addComponent(campoFaseDois,
                                                GroupLayout.PREFERRED_SIZE,
                                                132,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap(
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)));
        // Vertically: the name and button row comes first. About 26 pixels below it, the 310-pixel
        // detail label and the button column sit beside the 336-pixel opponent field. The phase
        // markers follow, then the two rows of 163-pixel hand cards next to the local field.
        fundoYugiohLayout
                .setVerticalGroup(fundoYugiohLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                fundoYugiohLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                fundoYugiohLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                fundoYugiohLayout
                                                                        .createSequentialGroup()
                                                                        .addGap(21,
                                                                                21,
                                                                                21)
                                                                        .addGroup(
                                                                                fundoYugiohLayout
                                                                                        .createParallelGroup(
                                                                                                Alignment.BASELINE)
                                                                                        .addComponent(
                                                                                                campoNomeJogadorLocal,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(
                                                                                                campoPlacarJogadorUm,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.PREFERRED_SIZE)))
                                                        .addGroup(
                                                                fundoYugiohLayout
                                                                        .createSequentialGroup()
                                                                        .addGap(22,
                                                                                22,
                                                                                22)
                                                                        .addGroup(
                                                                                fundoYugiohLayout
                                                                                        .createParallelGroup(
                                                                                                Alignment.BASELINE)
                                                                                        .addComponent(
                                                                                                campoNomeJogadorAdversario,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(
                                                                                                campoPlacarJogador2,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.PREFERRED_SIZE)))
                                                        .addGroup(
                                                                fundoYugiohLayout
                                                                        .createSequentialGroup()
                                                                        .addContainerGap()
                                                                        .addGroup(
                                                                                fundoYugiohLayout
                                                                                        .createParallelGroup(
                                                                                                Alignment.BASELINE)
                                                                                        .addComponent(
                                                                                                botaoFinalizar)
                                                                                        .addComponent(
                                                                                                botaoDesconectar))))
                                        .addPreferredGap(
                                                ComponentPlacement.RELATED)
                                        .addGroup(
                                                fundoYugiohLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                fundoYugiohLayout
                                                                        .createSequentialGroup()
                                                                        .addGap(26,
                                                                                26,
                                                                                26)
                                                                        .addGroup(
                                                                                fundoYugiohLayout
                                                                                        .createParallelGroup(
                                                                                                Alignment.TRAILING,
                                                                                                false)
                                                                                        .addComponent(
                                                                                                detalhamento,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                310,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addGroup(
                                                                                                fundoYugiohLayout
                                                                                                        .createSequentialGroup()
                                                                                                        .addComponent(
                                                                                                                botaoAtacar)
                                                                                                        .addPreferredGap(
                                                                                                                ComponentPlacement.UNRELATED)
                                                                                                        .addComponent(
                                                                                                                botaoAlterarModo)
                                                                                                        .addPreferredGap(
                                                                                                                ComponentPlacement.UNRELATED)
                                                                                                        .addComponent(
                                                                                                                botaoAtivarMagia)
                                                                                                        .addPreferredGap(
                                                                                                                ComponentPlacement.RELATED,
                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                Short.MAX_VALUE)
                                                                                                        .addComponent(
                                                                                                                botaoViradaParaCima)
                                                                                                        .addPreferredGap(
                                                                                                                ComponentPlacement.RELATED)
																	  .addComponent(botaoViradaParaBaixo)
																	  .addPreferredGap(ComponentPlacement.RELATED).addComponent(botaoInvocar)
                                                                    )))
                                                        .addComponent(
                                                                painelCampoJogadorAdversario,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                336,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(
                                                ComponentPlacement.RELATED)
                                        .addGroup(
                                                fundoYugiohLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(campoFaseUm,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .addComponent(campoFaseDois))
                                        .addPreferredGap(
                                                ComponentPlacement.RELATED)
                                        .addGroup(
                                                fundoYugiohLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                fundoYugiohLayout
                                                                        .createSequentialGroup()
                                                                        .addGroup(
                                                                                fundoYugiohLayout
                                                                                        .createParallelGroup(
                                                                                                Alignment.BASELINE)
                                                                                        .addComponent(
                                                                                                cartaMaoUm,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                163,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(
                                                                                                cartaMaoDois,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                163,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(
                                                                                                cartaMaoTres,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                163,
                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.UNRELATED)
                                                                        .addGroup(
                                                                                fundoYugiohLayout
                                                                                        .createParallelGroup(
                                                                                                Alignment.LEADING)
                                                                                        .addComponent(
                                                                                                cartaMaoQuatro,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                163,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(
                                                                                                cartaMaoCinco,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                163,
                                                                                                GroupLayout.PREFERRED_SIZE)))
                                                        .addComponent(
                                                                painelCampoJogadorUm,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap(
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)));

        // The content pane holds only the background panel, stretched in both directions, so every
        // other component is positioned by the background panel's own layout.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(
                Alignment.LEADING).addComponent(fundoYugioh,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(
                Alignment.LEADING).addComponent(fundoYugioh,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));

        // pack sizes the frame to its preferred layout size; the constructor then maximizes it.
        pack();
    }

    /**
     * Returns a new white Color on each call; it is used for borders and for the monster slots'
     * backgrounds.
     */
    private Color getCorBorda() {
        return new java.awt.Color(255, 255, 255);
    }

    private void campoNomeJogador2ActionPerformed(ActionEvent evt) {
    }

    /**
     * A filled label's tooltip holds the card code written by adicionaCartaMaoJogador; an empty
     * label has none and its click does nothing.
     */
    private void cartaMaoUmMousePressed(MouseEvent evt) {
        // evt.getComponent is the label that was pressed, so this body would work for any hand
        // position; the other four handlers repeat it. Integer.valueOf turns the tooltip back into
        // the code that exibirCartaDetalhada looks up through campo.
        JLabel jLabel = (JLabel) evt.getComponent();
        if (jLabel.getToolTipText() != null)
            exibirCartaDetalhada(Integer.valueOf(jLabel.getToolTipText()));
    }

    private void cartaMaoDoisMousePressed(MouseEvent evt) {
        JLabel jLabel = (JLabel) evt.getComponent();
        if (jLabel.getToolTipText() != null)
            exibirCartaDetalhada(Integer.valueOf(jLabel.getToolTipText()));
    }

    private void cartaMaoQuatroMousePressed(MouseEvent evt) {
        JLabel jLabel = (JLabel) evt.getComponent();
        if (jLabel.getToolTipText() != null)
            exibirCartaDetalhada(Integer.valueOf(jLabel.getToolTipText()));
    }

    private void cartaMaoCincoMousePressed(MouseEvent evt) {
        JLabel jLabel = (JLabel) evt.getComponent();
        if (jLabel.getToolTipText() != null)
            exibirCartaDetalhada(Integer.valueOf(jLabel.getToolTipText()));
    }

    private void cartaMaoTresMousePressed(MouseEvent evt) {
        JLabel jLabel = (JLabel) evt.getComponent();
        if (jLabel.getToolTipText() != null)
            exibirCartaDetalhada(Integer.valueOf(jLabel.getToolTipText()));
    }

    /**
     * Passing the turn is refused while campo reports the field disabled. Otherwise primeiraRodada
     * is cleared before campo.trocaVez, so the first-round rule no longer blocks this player's
     * attacks.
     */
    private void botaoFinalizarActionPerformed(ActionEvent evt) {
        boolean campoHabilitado = campo.isCampoHabilitado();
        if (!campoHabilitado) {
            notificaCampoDesabilitado();
        } else {
            primeiraRodada = false;
            campo.trocaVez();
        }
    }

    private void botaoViradaParaCimaActionPerformed(ActionEvent evt) {
        // evt.getSource is this same toggle; the local name shadows the field of the same name.
        JToggleButton botaoViradaParaCima = (JToggleButton) evt.getSource();

        // Only a click that selects the toggle has an effect. Selecting face-up disables it and
        // enables face-down, the mirror of the handler below, so the pair works as a two-way
        // switch and the choice can be changed but not cleared.
        if (botaoViradaParaCima.isSelected()) {
            botaoViradaParaBaixo.setSelected(false);
            botaoViradaParaCima.setEnabled(false);
            botaoViradaParaBaixo.setEnabled(true);
            // Face-up is enabled only after a face-down press, which saved this icon first; the
            // same card's image therefore comes back.
            detalhamento.setIcon(imagemDetalhamentoAnterior);
        }
    }

    private void botaoViradaParaBaixoActionPerformed(ActionEvent evt) {
        JToggleButton botaoViradaParaBaixo = (JToggleButton) evt.getSource();

        if (botaoViradaParaBaixo.isSelected()) {
            botaoViradaParaCima.setSelected(false);
            botaoViradaParaBaixo.setEnabled(false);
            botaoViradaParaCima.setEnabled(true);
            // The card image is saved before it is replaced, so the face-up toggle can restore it.
            imagemDetalhamentoAnterior = (ImageIcon) detalhamento.getIcon();
            // The card-back image is read again with ImageIO on each press. If reading fails with
            // an IOException, the detail label keeps the card image, a stack trace is printed, and
            // the toggles stay switched anyway.
            InputStream is = getClass().getResourceAsStream(
                    "/br/ufsc/inf/imagens/cartaBaixo.jpg");
            try {
                ImageIcon imageIcon = new ImageIcon(ImageIO.read(is));
                is.close();
                detalhamento.setIcon(imageIcon);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The checks run in a fixed order: a full monster row, that is five cards from
     * getCartasCampoJogador; then the one-summon-per-round flag; then whether campo allows play.
     * Only after all three is the selected card sent with the face-down toggle's state. For
     * example, with four monsters placed and permitirInvocacoes true, a press during the player's
     * turn reaches campo.invocar.
     */
    private void botaoInvocarActionPerformed(ActionEvent evt) {

        if (getCartasCampoJogador().size() == 5) {
            notificaJogador("Campo está cheio");
            return;
        }
        if (permitirInvocacoes) {
            boolean campoHabilitado = campo.isCampoHabilitado();
            if (campoHabilitado) {
                campo.invocar(cartaSelecionada, botaoViradaParaBaixo.isSelected());
            } else {
                notificaCampoDesabilitado();
            }
        } else {
            notificaJogador("Só é permitido invocar uma carta por rodada");
        }
    }

    /**
     * Shows a modal message centred on this frame; the caller's code resumes only after the player
     * closes it.
     */
    private void notificaJogador(String msg) {
        JOptionPane.showMessageDialog(this, msg);
    }

    /**
     * Called after a card leaves the hand or a monster slot. It empties the detail label and
     * disables the three summon controls so the departed card cannot be summoned from the detail
     * view; cartaSelecionada itself keeps its value.
     */
    private void trataDetalhamentoAoInvocarOuMorrer() {
        detalhamento.setIcon(null);
        botaoInvocar.setEnabled(false);
        botaoViradaParaBaixo.setEnabled(false);
        botaoViradaParaCima.setEnabled(false);
    }

    /**
     * Shows whatever campo.getCartasRestantesDoJogador returns, as JOptionPane renders it, in a
     * dialog with no parent frame.
     */
    private void baralhoJogadorUmMousePressed(MouseEvent evt) {
        JOptionPane.showMessageDialog(null,
                campo.getCartasRestantesDoJogador());
    }

    /**
     * Disconnecting is handled entirely by campo; this frame does not close itself here.
     */
    private void botaoDesconectarMousePressed(MouseEvent evt) {
        campo.desconectar();
    }

    /**
     * The attack passes three gates in order: campo must allow play, it must not be the first
     * round, and executaAtaque then checks the selected slot's own permission.
     */
    private void botaoAtacarActionPerformed(ActionEvent evt) {
        boolean campoHabilitado = campo.isCampoHabilitado();
        if (!campoHabilitado) {
            notificaCampoDesabilitado();
        } else if (primeiraRodada) {
            notificaJogador("Não é permitido atacar na primeira rodada");
        } else {
            executaAtaque();
        }
    }

    /**
     * With no opponent monster on the field, the selected card attacks the opponent directly
     * through processaAtaqueAoCampo. Otherwise the player picks a position, for example 2 for the
     * second opponent slot, and that slot's card and mode go to processaAtaqueLocal.
     * slotSelecionado must already be set, because the permission check reads it.
     */
    private void executaAtaque() {
        boolean ataquePermitido = ataquePermitidoParaACartaSelecionada();
        if (!ataquePermitido) {
            notificaAtaqueNaoPermitidoParaJogador();
        } else {
            boolean possuiCartas = campo.adversarioPossuiCartasMonstroEmCampo();
            if (!possuiCartas) {
                campo.processaAtaqueAoCampo(cartaSelecionada);
                // null as the opponent slot tells the helper that only the attacker's slot needs
                // checking for a face-down card.
                trataCartasViradasParaBaixoEnvolvidasNoAtaque(slotSelecionado, null);
            } else {
                // solicitaPosicaoDoAtaque returns only one of the strings 1 to 5 naming a filled
                // slot, so parseInt cannot fail here.
                String posicaoSlot = solicitaPosicaoDoAtaque();
                int numeroPosicaoSlot = Integer.parseInt(posicaoSlot);
                SlotCarta slotCartaAdversario = getSlotDoCampoAdversario(numeroPosicaoSlot);
                // The comparison is started on its own thread and this method does not wait for
                // it, so processaAtaqueLocal runs while the comparison may still be in progress.
                exibeTelaDeComparacaoDeCartas(cartaSelecionada, slotCartaAdversario.getCarta());
                // Argument order is the attacked card first, then the attacker, then the attacked
                // slot's mode, read before the attack changes anything.
                campo.processaAtaqueLocal(slotCartaAdversario.getCarta(),
                        cartaSelecionada, slotCartaAdversario.getModo());
                // The helper checks isDisponivel first, so a slot that the attack has already
                // emptied is left alone.
                trataCartasViradasParaBaixoEnvolvidasNoAtaque(slotSelecionado, slotCartaAdversario);
            }
        }
    }

    /**
     * Shown whenever an action needs the player's turn and campo reports the field disabled.
     */
    private void notificaCampoDesabilitado() {
        JOptionPane.showMessageDialog(this, "Aguarde sua vez");
    }

    /**
     * Unlike notificaJogador, this dialog has no parent frame, so it is centred on the screen.
     */
    private void notificaAtaqueNaoPermitidoParaJogador() throws HeadlessException {
        JOptionPane.showMessageDialog(null, "Esta carta só poderá ser usada para ataque na próxima rodada");
    }

    /**
     * The flag is cleared for a card by bloqueiaCartaNestaRodada and set again for every local
     * monster by iniciaRodada.
     */
    private boolean ataquePermitidoParaACartaSelecionada() {
        return slotSelecionado.isPermitirAtaque();
    }

    /**
     * Called after an attack so that any face-down card taking part is passed to its slot's
     * exibeCartaViradaParaBaixo. A slot is touched only while it is still filled and face-down,
     * and the opponent slot may be null after a direct attack.
     */
    private void trataCartasViradasParaBaixoEnvolvidasNoAtaque(SlotCarta slotCartaJogador, SlotCarta slotCartaAdversario) {
        if (!slotCartaJogador.isDisponivel() && slotCartaJogador.isViradaParaBaixo()) {
            slotCartaJogador.exibeCartaViradaParaBaixo();
        }

        if (slotCartaAdversario != null && !slotCartaAdversario.isDisponivel() && slotCartaAdversario.isViradaParaBaixo()) {
            slotCartaAdversario.exibeCartaViradaParaBaixo();
        }
    }

    /**
     * Starts a ComparadorThread with both cards and returns at once, without waiting for it.
     */
    @Override
    public void exibeTelaDeComparacaoDeCartas(Carta cartaJogador,
                                              Carta cartaAdversario) {
        ComparadorThread comparador = new ComparadorThread(cartaJogador, cartaAdversario);
        comparador.start();
    }

    /**
     * Accepts only the exact strings 1 to 5, naming an opponent slot that holds a card. Anything
     * else, including an empty slot, a cancelled dialog (null) or a number with spaces around it,
     * shows an error and asks again by recursion. The method therefore returns only with a valid
     * position.
     */
    private String solicitaPosicaoDoAtaque() throws HeadlessException {
        String posicaoAtaque = JOptionPane.showInputDialog(null,
                "Informe o numero da posição da carta que deseja atacar (1 a 5)");
        // && binds tighter than ||, so the first part is true for any text other than the five
        // digits. Integer.parseInt is reached only when the text is one of them, which keeps null
        // or letters from causing an exception.
        if (!"1".equals(posicaoAtaque) && !"2".equals(posicaoAtaque)
                && !"3".equals(posicaoAtaque) && !"4".equals(posicaoAtaque)
                && !"5".equals(posicaoAtaque)
                || getSlotDoCampoAdversario(Integer.parseInt(posicaoAtaque)).isDisponivel()) {
            notificaJogador("Posição inválida");
            // Each invalid answer adds one more nested call. Because a cancelled dialog is also
            // invalid, the player cannot leave this prompt without naming a filled slot.
            return solicitaPosicaoDoAtaque();
        }
        return posicaoAtaque;
    }

    /**
     * Sends the selected card to campo. This handler itself does not check whose turn it is.
     */
    private void botaoAlterarModoActionPerformed(ActionEvent evt) {
        campo.alterarModo(cartaSelecionada);
    }

    /**
     * Choosing a hand card switches the controls from board actions to summoning. Attack, change
     * mode and spell are disabled, the card is looked up through campo by its code, its image is
     * shown, and the toggles reset so the card starts face-up with only face-down clickable.
     * slotSelecionado is left unchanged.
     */
    private void exibirCartaDetalhada(Integer codigoCarta) {
        botaoAlterarModo.setEnabled(false);
        botaoAtacar.setEnabled(false);
        botaoAtivarMagia.setEnabled(false);

        // The lookup result is used without a null check, so the code must belong to a card that
        // campo can find.
        cartaSelecionada = campo.procuraCartaComOCodigo(codigoCarta);

        detalhamento.setIcon(cartaSelecionada.getImagemParaDetalhamento());
        botaoInvocar.setEnabled(true);
        botaoViradaParaBaixo.setSelected(false);
        botaoViradaParaCima.setEnabled(false);
        botaoViradaParaBaixo.setEnabled(true);
    }

    /**
     * Shows the frame, stores campo, and asks it to buy as many cards as there are empty hand
     * labels, which is five on a fresh board. Passar vez is enabled only here, after the
     * constructor disabled it. Any handler that calls campo depends on this method having run
     * first.
     */
    @Override
    public void criarCampo(Campo campo) {
        setVisible(true);
        this.campo = campo;
        this.campo.comprarCartas(getQuantidadeDeCartasParaComprar());
        botaoFinalizar.setEnabled(true);
    }

    /**
     * Returns 1 for attack, 2 for defence, or 0 when the dialog is cancelled. Any other text, for
     * example 3 or 1 with a space, shows an error and asks again through recursion until one of
     * those three results is reached.
     */
    @Override
    public int solicitaEscolhaDeModo() {
        String opt = JOptionPane
                .showInputDialog(null,
                        "Digite 1 para modo de ataque ou 2 para modo de defesa");
        if (("1".equals(opt)) || ("2".equals(opt))) {
            return Integer.parseInt(opt);
        }
        else if(opt == null) {
            return 0;
        }
        else {
            JOptionPane.showMessageDialog(null, "Dado invalido");
            return solicitaEscolhaDeModo();
        }

    }

    /**
     * Places the card in the first free local monster slot and registers a click adapter that
     * receives the face-down flag. A new adapter is added every time a slot is filled. With all
     * five slots full, CampoEstaCheioException is logged at SEVERE before any listener is added,
     * so nothing on the board changes.
     */
    @Override
    public void adicionaCartaMonstroJogador(Carta carta, int modoCarta, boolean isInvocarViradaParaBaixo) {
        try {
            SlotCarta slot = getPrimeiroSlotDisponivelParaCartasMonstroJogadorLocal();
            slot.addMouseListener(new ClicarCartaMouseAdapter(this, isInvocarViradaParaBaixo));
            adicionaCartaMonstroNoSlot(carta, modoCarta, slot, isInvocarViradaParaBaixo);
        } catch (CampoEstaCheioException ex) {
            Logger.getLogger(InterfaceGraficaCampoBatalha.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Children are scanned in panel order, and the first monster-type SlotCarta with isDisponivel
     * true is returned. A full row throws instead of returning null, unlike the spell-row lookup.
     */
    private SlotCarta getPrimeiroSlotDisponivelParaCartasMonstroJogadorLocal() throws CampoEstaCheioException {
        Component[] cartas = painelCartasMonstroJogadorLocal.getComponents();
        for (Component component : cartas) {
            if (component instanceof SlotCarta) {
                SlotCarta slot = (SlotCarta) component;
                if (slot.isSlotTipoMonstro() && slot.isDisponivel()) {
                    return slot;
                }
            }
        }
        throw new CampoEstaCheioException();
    }

    /**
     * Marking the slot unavailable is what makes every "slots with cards" scan in this class count
     * it; the hand cursor signals that it can now be clicked.
     */
    private void adicionaCartaMonstroNoSlot(Carta carta, int modoCarta,
                                            SlotCarta slot, boolean isViradaParaBaixo) {
        slot.setCartaMonstro(carta, modoCarta, isViradaParaBaixo);
        slot.setDisponivel(false);
        slot.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /**
     * getCodigo's value matches the private Integer overload, not this one, so the card is looked
     * up again through campo rather than shown from the object passed in.
     */
    @Override
    public void exibirCartaDetalhada(Carta carta) {
        exibirCartaDetalhada(carta.getCodigo());
    }

    /**
     * Only a face-down spell is placed on the board. When invocarViradaParaBaixo is false, or no
     * spell slot is free, this method changes nothing.
     */
    @Override
    public void adicionaCartaMagia(Carta carta, boolean invocarViradaParaBaixo) {
    	if(invocarViradaParaBaixo) {
    		SlotCarta slot = getPrimeiroSlotDisponivelParaCartasMagiaJogadorLocal();
    		// With all five spell slots taken the card is not shown, as with a full monster row.
    		if (slot == null)
    			return;
            slot.addMouseListener(new ClicarCartaMouseAdapter(this, invocarViradaParaBaixo));
            adicionaCartaMagiaNoSlot(carta, slot, invocarViradaParaBaixo);
    	}
    }

    /**
     * Same scan as the monster lookup, but for non-monster slots in the local spell row. It
     * returns null when every slot is filled, and the caller checks for that.
     */
    private SlotCarta getPrimeiroSlotDisponivelParaCartasMagiaJogadorLocal() {
        Component[] cartas = painelCartasMagiaJogadorLocal.getComponents();
        for (Component component : cartas) {
            if (component instanceof SlotCarta) {
                SlotCarta slot = (SlotCarta) component;
                if (!slot.isSlotTipoMonstro() && slot.isDisponivel()) {
                    return slot;
                }
            }
        }
        return null;
    }

    /**
     * Same three steps as the monster version, with no mode, because setCartaMagia takes only the
     * card and the face-down flag.
     */
    private void adicionaCartaMagiaNoSlot(Carta carta, SlotCarta slot, boolean invocarViradaParaBaixo) {
        slot.setCartaMagia(carta, invocarViradaParaBaixo);
        slot.setDisponivel(false);
        slot.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /**
     * A label matches when its tooltip equals the card code as text; for example, code 17 matches
     * a tooltip of "17". The loop does not stop at the first match, so every matching label is
     * cleared, and the detail view is reset even when no label matched.
     */
    @Override
    public void removeCartaDaMaoDoJogador(Carta carta) {
        for (JLabel jLabel : cartasMao) {
            if (String.valueOf(carta.getCodigo()).equals(jLabel.getToolTipText())) {
                jLabel.setIcon(null);
                // The hand labels' own press handlers are anonymous MouseAdapters, not
                // ClicarCartaMouseAdapter, so this lookup can return null, and
                // removeMouseListener(null) does nothing. The press handler then stays, but with
                // the tooltip cleared its click has no effect.
                jLabel.removeMouseListener(findClickCartaMouseListener(jLabel));
                jLabel.setToolTipText(null);
                jLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
        trataDetalhamentoAoInvocarOuMorrer();
    }

    /**
     * Returns the first ClicarCartaMouseAdapter among the label's listeners, or null when there is
     * none.
     */
    private MouseListener findClickCartaMouseListener(JLabel jLabel) {
        for (MouseListener mouseListener : jLabel.getMouseListeners()) {
            if (mouseListener instanceof ClicarCartaMouseAdapter) {
                return mouseListener;
            }
        }
        return null;
    }

    /**
     * Fills the first label whose icon is null and stops there. The code written as the tooltip is
     * the key that the click handlers and removeCartaDaMaoDoJogador use. If all five labels are
     * filled, the card is not shown anywhere.
     */
    @Override
    public void adicionaCartaMaoJogador(Carta carta) {

        for (JLabel jLabel : cartasMao) {
            if (jLabel.getIcon() == null) {
                jLabel.setToolTipText(String.valueOf(carta.getCodigo()));
                jLabel.setIcon(carta.getImagemParaMaoDoJogador());
                jLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
                break;
            }
        }
    }

    /**
     * Counts hand labels with no icon; for example, with three labels filled it returns 2.
     * criarCampo and iniciaRodada pass this number to campo.comprarCartas, so the hand is topped
     * back up to five.
     */
    private int getQuantidadeDeCartasParaComprar() {
        int quantidade = 0;
        for (JLabel jLabel : cartasMao) {
            if (jLabel.getIcon() == null) {
                quantidade++;
            }
        }
        return quantidade;
    }

    /**
     * Called with a clicked board slot. The summon controls are always disabled. Which board
     * actions are enabled depends on the slot's row and mode, and the slot's card becomes both the
     * detail image and the current selection.
     */
    @Override
    public void exibeOpcoesParaCartaNoCampo(SlotCarta slotCarta) {
        botaoInvocar.setEnabled(false);
        botaoViradaParaBaixo.setEnabled(false);
        botaoViradaParaCima.setEnabled(false);

        // A slot belongs to the local player when its parent is one of the two local row panels;
        // any other slot is the opponent's and only gets its image shown.
        if (slotCarta.getParent() == painelCartasMonstroJogadorLocal
                || slotCarta.getParent() == painelCartasMagiaJogadorLocal) {

            // Type 1 is the value given to the monster rows' slots. Attack is enabled only in
            // attack mode, while mode change is always offered for a local monster.
            if (slotCarta.getTipoSlot() == 1) {
            	if(slotCarta.getModo() == Carta.MODO_ATAQUE) {
            		botaoAtacar.setEnabled(true);
            	}
            	else {
            		botaoAtacar.setEnabled(false);
            	}
                botaoAlterarModo.setEnabled(true);
            } else {
            	botaoAtivarMagia.setEnabled(true);
            	botaoAtacar.setEnabled(false);
                botaoAlterarModo.setEnabled(false);
            }
        } else {
            // Even for an opponent slot, the code below still makes it slotSelecionado and its
            // card cartaSelecionada.
            botaoAtacar.setEnabled(false);
            botaoAlterarModo.setEnabled(false);
            botaoAtivarMagia.setEnabled(false);
        }

        // getCarta is dereferenced directly, so this method relies on the slot holding a card.
        detalhamento.setIcon(slotCarta.getCarta().getImagemParaDetalhamento());
        cartaSelecionada = slotCarta.getCarta();
        slotSelecionado = slotCarta;
    }

    /**
     * Requires the player's turn. The current mode is read from whichever filled monster slot
     * holds a card with the same code, searching the opponent row first. The opposite mode is then
     * written to slotSelecionado, and that slot's mode lock is set until iniciaRodada lifts it. An
     * unknown card yields mode 0, which falls to default and returns true with nothing changed.
     */
    @Override
    public boolean alteraModo(Carta carta) {
        boolean campoHabilitado = campo.isCampoHabilitado();
        if (campoHabilitado) {
            try {
                    switch (findModoDaCarta(carta)) {
                        case Carta.MODO_ATAQUE:
                            slotSelecionado.setModo(Carta.MODO_DEFESA);
                            slotSelecionado.setPermitirAlterarModo(false);
                            break;
                        case Carta.MODO_DEFESA:
                            slotSelecionado.setModo(Carta.MODO_ATAQUE);
                            slotSelecionado.setPermitirAlterarModo(false);
                            break;
                        default:
                            break;
                    }
                return true;
            } catch (AlteracaoDeModoNaoPermitidaParaEstaCartaException ex) {
                JOptionPane.showMessageDialog(this, "Nenhuma alteração será permitida para esta carta nessa rodada");
                return false;
            }
        } else {
            notificaCampoDesabilitado();
            return false;
        }
    }

    /**
     * Scans the opponent's filled monster slots and then the local ones, and returns the first
     * matching slot's mode, or 0 when no slot holds the card.
     */
    private Integer findModoDaCarta(Carta carta) {
        List<SlotCarta> slots = new ArrayList<SlotCarta>();
        slots.addAll(getSlotsComCartasCampoAdversario());
        slots.addAll(getSlotsComCartasCampoJogador());
        Integer modo = 0;
        for (SlotCarta slotCarta : slots) {
            if (slotCarta.getCarta().getCodigo() == carta.getCodigo()) {
                modo = slotCarta.getModo();
                break;
            }
        }
        return modo;
    }

    /**
     * Flips every filled slot in both monster rows whose card has this code, without checking the
     * turn or the per-round lock. Any exception only prints a stack trace.
     */
    @Override
    public void alteraModoDaCarta(Carta carta) {

        try {
            List<SlotCarta> cartas = getTodasOsSlotsComCartasNosCampos();
            for (SlotCarta slotCarta : cartas) {
                if (slotCarta.getCarta().getCodigo() == carta.getCodigo()) {
                    if (slotCarta.getModo() == Carta.MODO_ATAQUE) {
                        slotCarta.setModo(Carta.MODO_DEFESA);
                    } else {
                        slotCarta.setModo(Carta.MODO_ATAQUE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The click adapter always receives false here, whatever the card's face-down flag says, so
     * the local player's clicks are not told that the card was summoned face-down.
     */
    @Override
    public void adicionaCartaMonstroAdversario(Carta carta, int modoCarta, boolean isInvocarViradaParaBaixo) {
        try {
            SlotCarta slot = getPrimeiroSlotDisponivelParaCartasMonstroJogadorVirtual();
            boolean permitirVisualizarCartasViradasParaBaixo = false;
            slot.addMouseListener(new ClicarCartaMouseAdapter(this, permitirVisualizarCartasViradasParaBaixo));
            adicionaCartaMonstroNoSlot(carta, modoCarta, slot, isInvocarViradaParaBaixo);
        } catch (CampoEstaCheioException ex) {
            Logger.getLogger(InterfaceGraficaCampoBatalha.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same scan and failure rule as the local lookup, but over the opponent's monster row.
     */
    private SlotCarta getPrimeiroSlotDisponivelParaCartasMonstroJogadorVirtual() throws CampoEstaCheioException {
        Component[] cartas = painelCartasMonstroAdversario.getComponents();
        for (Component component : cartas) {
            if (component instanceof SlotCarta) {
                SlotCarta slot = (SlotCarta) component;
                if (slot.isSlotTipoMonstro() && slot.isDisponivel()) {
                    return slot;
                }
            }
        }
        throw new CampoEstaCheioException();
    }

    /**
     * Covers only the opponent's monster row, so spell cards never appear. Cards come in child
     * order, and the list is empty when the row is empty.
     */
    @Override
    public List<Carta> getCartasCampoAdversario() {
        List<Carta> cartasAdversario = new ArrayList<Carta>();
        Component[] cartas = painelCartasMonstroAdversario.getComponents();
        for (Component component : cartas) {
            if (component instanceof SlotCarta) {
                SlotCarta slot = (SlotCarta) component;
                if (!slot.isDisponivel()) {
                    cartasAdversario.add(slot.getCarta());
                }
            }
        }
        return cartasAdversario;
    }

    @Override
    public void atualizaPontosDeVidaJogadorLocal(int pontosDeVida) {
        // Life points replace the score field's text directly; no formatting or range check is
        // applied.
        campoPlacarJogadorUm.setText(String.valueOf(pontosDeVida));
    }

    @Override
    public void atualizaPontosDeVidaJogadorAdversario(int pontosDeVida) {
        campoPlacarJogador2.setText(String.valueOf(pontosDeVida));
    }

    /**
     * Positions are 1-based and count only SlotCarta children, in panel order; for example, 3
     * returns the third slot whether or not it holds a card. A position of 0 or greater than the
     * slot count throws a RuntimeException.
     */
    private SlotCarta getSlotDoCampoAdversario(int posicaoSlot) {
        int contador = 0;
        Component[] cartas = painelCartasMonstroAdversario.getComponents();
        for (Component component : cartas) {
            if (component instanceof SlotCarta) {
                contador++;
                SlotCarta slot = (SlotCarta) component;
                if (contador == posicaoSlot) {
                    return slot;
                }
            }
        }
        throw new RuntimeException("CAMPO VAZIO");
    }

    /**
     * Looks in the local monster row first, then in the opponent's, and removes only the first
     * slot whose card has the same code. The detail view is cleared whether or not a field holds
     * the card.
     */
    @Override
    public void enviaCartaParaCemiterio(Carta carta) {
        for (SlotCarta slot : getSlotsComCartasCampoJogador()) {
            if (slot.getCarta().getCodigo() == carta.getCodigo()) {
                slot.removeCarta();
                trataDetalhamentoAoInvocarOuMorrer();
                return;
            }
        }

        for (SlotCarta slot : getSlotsComCartasCampoAdversario()) {
            if (slot.getCarta().getCodigo() == carta.getCodigo()) {
                slot.removeCarta();
                trataDetalhamentoAoInvocarOuMorrer();
                return;
            }
        }
        trataDetalhamentoAoInvocarOuMorrer();
    }

    /**
     * Filled slots of the opponent's monster row, in child order; the list is empty when no card
     * is there.
     */
    private List<SlotCarta> getSlotsComCartasCampoAdversario() {
        List<SlotCarta> slotCartas = new ArrayList<SlotCarta>();
        Component[] cartas = painelCartasMonstroAdversario.getComponents();
        for (Component component : cartas) {
            if (component instanceof SlotCarta) {
                SlotCarta slot = (SlotCarta) component;
                if (!slot.isDisponivel()) {
                    slotCartas.add(slot);
                }
            }
        }
        return slotCartas;
    }

    /**
     * Filled slots of the local monster row, in child order; the round, block and graveyard
     * methods all work through this list.
     */
    private List<SlotCarta> getSlotsComCartasCampoJogador() {
        List<SlotCarta> slotCartas = new ArrayList<SlotCarta>();
        Component[] cartas = painelCartasMonstroJogadorLocal.getComponents();
        for (Component component : cartas) {
            if (component instanceof SlotCarta) {
                SlotCarta slot = (SlotCarta) component;
                if (!slot.isDisponivel()) {
                    slotCartas.add(slot);
                }
            }
        }
        return slotCartas;
    }

    /**
     * Local monster cards only; the invoke button compares this list's size with 5 to decide
     * whether the row is full.
     */
    @Override
    public List<Carta> getCartasCampoJogador() {
        List<Carta> cartasJogador = new ArrayList<Carta>();
        Component[] cartas = painelCartasMonstroJogadorLocal.getComponents();
        for (Component component : cartas) {
            if (component instanceof SlotCarta) {
                SlotCarta slot = (SlotCarta) component;
                if (!slot.isDisponivel()) {
                    cartasJogador.add(slot.getCarta());
                }
            }
        }
        return cartasJogador;
    }

    /**
     * Both flags stay false until iniciaRodada resets every local slot. Only local slots are
     * searched, so an opponent card's code has no effect here.
     */
    @Override
    public void bloqueiaCartaNestaRodada(Carta cartaAtacante) {
        for (SlotCarta slot : getSlotsComCartasCampoJogador()) {
            if (slot.getCarta().getCodigo() == cartaAtacante.getCodigo()) {
                slot.setPermitirAtaque(false);
                slot.setPermitirAlterarModo(false);
            }
        }
    }

    @Override
    public void bloqueiaInvocacoes() {
        // Only iniciaRodada sets the flag back to true.
        permitirInvocacoes = false;
    }

    /**
     * Alpha 0 makes the inactive marker fully transparent, so only the current phase stays
     * coloured. The markers are opaque panels, so the frame is repainted to clear the old colour
     * from under the transparent one.
     */
    @Override
    public void iniciaFaseUm() {
        campoFaseUm.setBackground(Color.RED);
        campoFaseDois.setBackground(new Color(0, 0, 0, 0));
        repaint();
    }

    /**
     * Same technique with the roles swapped: phase two turns blue and the phase one marker becomes
     * transparent.
     */
    @Override
    public void iniciaFaseDois() {
        campoFaseDois.setBackground(Color.BLUE);
        campoFaseUm.setBackground(new Color(0, 0, 0, 0));
        repaint();
    }

    @Override
    public void carregaNomeJogadorLocal(String nome) {
        // Replaces the disabled field's text; it is called with the player names from outside this
        // class.
        campoNomeJogadorLocal.setText(nome);
    }

    @Override
    public void carregaNomeJogadorAdversario(String nome) {
        campoNomeJogadorAdversario.setText(nome);
    }

    @Override
    public void informaVez() {
        // Modal, so the caller's code resumes only after the player dismisses the message.
        notificaJogador("Agora é sua vez");
    }

    /**
     * Starts the local player's round. Every local monster gets its attack and mode-change
     * permissions back, summoning is allowed again, the first-round flag is cleared, and campo is
     * asked to refill the hand; for example, after one card was summoned, one label is empty and
     * comprarCartas(1) is requested.
     */
    @Override
    public void iniciaRodada() {
        for (SlotCarta slotCarta : getSlotsComCartasCampoJogador()) {
            slotCarta.setPermitirAlterarModo(true);
            slotCarta.setPermitirAtaque(true);
        }
        permitirInvocacoes = true;
        primeiraRodada = false;
        campo.comprarCartas(getQuantidadeDeCartasParaComprar());
    }

    @Override
    public void notificaVencedor() {
        // The buttons are disabled before the message is shown; the dialog is placed relative to
        // the Desconectar button, which stays enabled.
        desativaTodosOsBotoesDeOperacao();
        JOptionPane.showMessageDialog(this.botaoDesconectar, "Você venceu");
    }

    @Override
    public void notificaPerdedor() {
        // Same steps as notificaVencedor, with the losing message.
        desativaTodosOsBotoesDeOperacao();
        JOptionPane.showMessageDialog(this.botaoDesconectar, "Você perdeu");
    }

    @Override
    public void trataCartasEnvolvidasNoAtaque(Carta cartaAtacada, Carta cartaAtacante) {
        // Only slots that are filled and face-down are checked, in both rows, and each one whose
        // card matches either code by value is passed to exibeCartaViradaParaBaixo.
        List<SlotCarta> slots = getTodasOsSlotsComCartasNosCampos();

        for (SlotCarta slotCarta : slots) {
            if (slotCarta.isViradaParaBaixo()) {
                if (slotCarta.getCarta().getCodigo() == cartaAtacada.getCodigo() || slotCarta.getCarta().getCodigo() == cartaAtacante.getCodigo()) {
                    slotCarta.exibeCartaViradaParaBaixo();
                }
            }
        }
    }

    /**
     * The opponent's filled slots come first, then the local ones; findModoDaCarta builds the same
     * list itself in the same order.
     */
    private List<SlotCarta> getTodasOsSlotsComCartasNosCampos() {
        List<SlotCarta> slots = new ArrayList<SlotCarta>();
        slots.addAll(getSlotsComCartasCampoAdversario());
        slots.addAll(getSlotsComCartasCampoJogador());
        return slots;
    }

    @Override
    public void configuraPrimeiraRodada() {
        // While this flag is true, the attack handler refuses every attack.
        this.primeiraRodada = true;
    }

    @Override
    public void fechar() {
        // Releases the frame's native resources; the window disappears without passing through the
        // close operation.
        dispose();
    }

    @Override
    public void exibeDialogAguardandoOutroJogador() {
        // A new dialog is created on each call, so the field always refers to the most recent one.
        this.telaAguardarOutroJogador = new JDialog();
        this.telaAguardarOutroJogador.setLayout(new FlowLayout());
        this.telaAguardarOutroJogador.setSize(new Dimension(450, 100));
        this.telaAguardarOutroJogador.setBackground(Color.WHITE);

        JLabel mensagemAguardandoOutroJogador = new JLabel();
        mensagemAguardandoOutroJogador.setText("Aguardando o outro jogador iniciar a partida");

        this.telaAguardarOutroJogador.add(mensagemAguardandoOutroJogador);
        this.telaAguardarOutroJogador.setLocationRelativeTo(null);
        this.telaAguardarOutroJogador.setAlwaysOnTop(true);
        this.telaAguardarOutroJogador.toFront();
        // The player cannot close the dialog from the window controls; only
        // fechaDialogAguardandoOutroJogador removes it.
        this.telaAguardarOutroJogador.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // setModal is called before setVisible because modality takes effect when the dialog is
        // shown. setVisible then blocks the calling thread until the dialog is disposed, so
        // fechaDialogAguardandoOutroJogador must be called from another thread or from an event.
        this.telaAguardarOutroJogador.setModal(true);
        this.telaAguardarOutroJogador.setVisible(true);
    }

    @Override
    public void fechaDialogAguardandoOutroJogador() {
        // Relies on exibeDialogAguardandoOutroJogador having created the dialog; before that the
        // field is null.
        this.telaAguardarOutroJogador.dispose();
    }

    public static void main(String[] args) {
        // Shows the board without a Campo, so it only displays the layout; every handler that uses
        // campo would fail on a null reference.
        new InterfaceGraficaCampoBatalha().setVisible(true);
    }
}
