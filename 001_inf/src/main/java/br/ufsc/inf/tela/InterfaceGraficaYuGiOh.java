/*
 * Main menu window: a full-screen, undecorated frame over a background panel with three clickable
 * labels to connect, start a match and quit. Connecting asks for a name and a server, builds an
 * AtorJogador and a single reused AtorNetGames, links them both ways and opens the network match.
 * The public methods informarNomeAdversario, informaDesconexao and trataDesconexao switch which
 * labels are enabled. The desconectado flag decides whether the next connect prompts for new
 * details. Hovering greys a label and underlines it by wrapping its text in HTML; leaving strips
 * the tags again.
 */
package br.ufsc.inf.tela;

import br.ufsc.inf.interfaces.AtorJogador;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.netGames.AtorNetGames;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class InterfaceGraficaYuGiOh extends JFrame {

    protected  AtorJogador atorJogador;
    protected  AtorNetGames netGames;
    protected  String nome;
    protected String servidor;
    /**
     * While true, conectar prompts for name and server and builds a fresh AtorJogador; it turns
     * false only after a successful connection. In this class only the constructor sets it to
     * true.
     */
    public boolean desconectado;
    /**
     * Cria a topologia da interface
     */
    public InterfaceGraficaYuGiOh() {
        initComponents();

        // Runs after initComponents, so this state replaces the one set there. X11 does not
        // maximize a frame that is not resizable, so the bounds cover the screen as well.
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());

        this.conectar.setToolTipText("Clique para procurar por um adversário em um servidor de sua escolha");
        this.iniciar.setToolTipText("Após encontrar um adversário, acione esta opção para iniciar a batalha");
        this.sair.setToolTipText("Cansou de batalhar? Clique aqui para sair do jogo");
    this.desconectado = true;

    // Start remains disabled until informarNomeAdversario enables it after an opponent is
    // reported.
    this.iniciar.setEnabled(false);
    }

    /**
     * initComponents cria o painel de fundo e as opções do menu
     */
    private void initComponents() {

        // All three labels must exist before the listener and layout code below refers to them.
        fundoYugioh = new JPanelFundo("/br/ufsc/inf/imagens/fundo.jpg");
        conectar = new javax.swing.JLabel();
        iniciar = new javax.swing.JLabel();
        sair = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setExtendedState(JFrame.ICONIFIED | JFrame.MAXIMIZED_VERT);
        // setUndecorated has to be called while the frame is not yet displayable; the pack call at
        // the end of this method makes it displayable.
        setUndecorated(true);
        // Gives pack a size to work with; the constructor then replaces the bounds with the
        // screen's maximum window bounds.
        setPreferredSize(new java.awt.Dimension(1333, 768)); 
        setResizable(false);

        conectar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 24));
        conectar.setForeground(new java.awt.Color(255, 255, 255));
        conectar.setText("Conectar a um servidor");
        conectar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                conectarMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                conectarMouseExited(evt);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // The adapter's base method does nothing, so the real work is the call that
                // follows.
                super.mouseClicked(e);
                conectar(e);
            }
        });

        iniciar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 24));
        iniciar.setForeground(new java.awt.Color(255, 255, 255));
        iniciar.setText("Iniciar a batalha");
        iniciar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                iniciarMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                iniciarMouseExited(evt);
            }
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                iniciar(evt);
            }
        });

        sair.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 24));
        sair.setForeground(new java.awt.Color(255, 255, 255));
        sair.setText("Sair do jogo");
        sair.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                sairMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                sairMouseExited(evt);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);
                // Ends the JVM at once; nothing here disconnects netGames first.
                System.exit(0);
            }
        });

        // Stacks the three labels in one left-aligned column at the top; the trailing container
        // gaps absorb the remaining width and height up to Short.MAX_VALUE.
        javax.swing.GroupLayout fundoYugiohLayout = new javax.swing.GroupLayout(fundoYugioh);
        fundoYugioh.setLayout(fundoYugiohLayout);
        fundoYugiohLayout.setHorizontalGroup(
                fundoYugiohLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(fundoYugiohLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(fundoYugiohLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(conectar)
                                        .addComponent(iniciar)
                                        .addComponent(sair))
                                .addContainerGap(1074, Short.MAX_VALUE))
        );
        fundoYugiohLayout.setVerticalGroup(
                fundoYugiohLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(fundoYugiohLayout.createSequentialGroup()
                                .addGap(22, 22, 22)
                                .addComponent(conectar)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(iniciar)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(sair)
                                .addContainerGap(639, Short.MAX_VALUE))
        );

        // The background panel stretches to fill the content pane in both directions, so the menu
        // sits on it at any frame size.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(fundoYugioh, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(fundoYugioh, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pack();
    }

    private void conectarMouseEntered(java.awt.event.MouseEvent evt) {
        menuSelected(evt);
    }

    private void conectarMouseExited(java.awt.event.MouseEvent evt) {
        menuDeselected(evt);
    }

    private void iniciarMouseEntered(java.awt.event.MouseEvent evt) {
        menuSelected(evt);
    }

    private void iniciarMouseExited(java.awt.event.MouseEvent evt) {
        menuDeselected(evt);
    }

    private void sairMouseEntered(java.awt.event.MouseEvent evt) {
        menuSelected(evt);
    }

    private void sairMouseExited(java.awt.event.MouseEvent evt) {
        menuDeselected(evt);
    }

    /**
     * Shared by all three labels; the cast holds because these handlers are only registered on
     * JLabels. A second enter without an exit nests the HTML tags, and menuDeselected removes
     * every copy.
     */
    private void menuSelected(MouseEvent evt) {
        JLabel label = (JLabel) evt.getSource();

        label.setForeground(new java.awt.Color(190, 190, 190));
        label.setCursor(new Cursor(Cursor.HAND_CURSOR));
        label.setText("<html><u>" + label.getText() + "</u></html>");
    }

    private void menuDeselected(MouseEvent evt) {
        JLabel label = (JLabel) evt.getSource();

        label.setForeground(Color.WHITE);
        label.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // String.replace removes every occurrence, so nested wrapping is fully undone. This
        // assumes the plain menu texts contain none of these tags themselves.
        label.setText(label.getText()
                .replace("<html>", "")
                .replace("</html>", "")
                .replace("<u>", "")
                .replace("</u>", ""));
    }


    private void conectar(MouseEvent evt) {
    	// Cancelling either dialog returns null and aborts before anything is created. When
    	// desconectado is already false, the stored nome and servidor are reused without asking.
    	if (desconectado) {
	    	nome = solicitaNomeJogador();
			if (nome == null)
				return;
			
			servidor = solicitaServidor();
			if (servidor == null)
				return;
			
			// A new AtorJogador replaces any earlier one, so a failed attempt followed by a retry
			// starts from a fresh player object.
			atorJogador = new AtorJogador(nome);
    	}
        // AtorNetGames is created only once. On each connect it is rewired to the current
        // AtorJogador, and the two setters link the objects in both directions.
        if(netGames==null)
            netGames = new AtorNetGames(atorJogador,this);
        this.netGames.setAtorJogador(atorJogador);
        this.atorJogador.setAtorNetGames(netGames);
        // If conectar or iniciaPartidaRede throws, desconectado stays true and only the
        // exception's message is shown.
        try {
    		netGames.conectar(nome, servidor);
    		netGames.iniciaPartidaRede();
            desconectado = false;
    	} catch(Exception ex) {
    		informaErro(ex);
    	}
    }

    public void informaErro(Exception ex) {
        JOptionPane.showMessageDialog(this,ex.getMessage());

    }

	private String solicitaServidor() {
		// The third argument pre-fills the field with a default server. Cancel returns null, which
		// conectar treats as abort.
		return JOptionPane.showInputDialog(this,"Informe o servidor","servidor-jogo.example");
	}

	private String solicitaNomeJogador() {
		// Cancel returns null; an empty entry comes back as an empty string, which conectar does
		// not reject.
		return JOptionPane.showInputDialog(this,"Nome");
	}


    /**
     * Notifica o nome do jogador adversário
     */
    public void informarNomeAdversario(String nome) {
		// showMessageDialog is modal, so the options are switched only after the user closes the
		// notice.
		notificaNomeAdversario(nome);
		habilitaIniciar();
		desabilitaConectar();
	}

    private void notificaNomeAdversario(String nome) {
		JOptionPane.showMessageDialog(this,"Seu adversário será "+nome);
	}

	/**
	 * Turns the connect option off. Together with habilitaIniciar this leaves only Start
	 * enabled.
	 */
	private void desabilitaConectar() {
        this.conectar.setEnabled(false);
	}

	private void habilitaIniciar() {
        this.iniciar.setEnabled(true);
	}

    private void iniciar(MouseEvent evt){
    	// The label takes clicks while disabled too; before the first connection there is no
    	// AtorJogador, and so no other player either.
    	if (atorJogador == null) {
    		JOptionPane.showMessageDialog(null, "Não há outro jogador conectado");
    		return;
    	}
    	try {
    		// Start is disabled only after iniciarPartida succeeds, so a failure leaves it
    		// clickable for another try.
    		int posicaoJogador = atorJogador.iniciarPartida();
    		notificaPosicaoJogador(posicaoJogador);
    		this.iniciar.setEnabled(false);
    		
        } catch (NaoJogandoException e) {
            JOptionPane.showMessageDialog(null, "Não há outro jogador conectado");
        }
	}

    /**
     * Re-enables connect without touching desconectado or atorJogador, so the next connect reuses
     * the earlier name and server.
     */
    public void informaDesconexao() {
    	JOptionPane.showMessageDialog(null, "O jogador se desconectou");
        this.conectar.setEnabled(true);
		this.iniciar.setEnabled(false);		

    }
	
	/**
	 * Same label switch as informaDesconexao but silent. It also zeroes the player's position,
	 * which requires atorJogador to exist.
	 */
	public void trataDesconexao() {
		this.iniciar.setEnabled(false);
        this.conectar.setEnabled(true);		
		
		limpaDadosAtorJogador();
	}
	
	/**
	 * Keeps the same AtorJogador object and its link to netGames; only the position changes.
	 */
	private void limpaDadosAtorJogador() {
		atorJogador.setPosicao(0);
	}

    private void notificaPosicaoJogador(int posicaoJogador) {
    	JOptionPane.showMessageDialog(this, "Você é o jogador "+posicaoJogador);	
    }

    /**
     * Método main executa o frame
     */
    public static void main(String args[]) {
        // Builds and shows the frame on the AWT event dispatch thread, where Swing components are
        // meant to be created.
        java.awt.EventQueue.invokeLater(
                new Runnable() {
                    public void run() {
                        new InterfaceGraficaYuGiOh().setVisible(true);
                    }
                });
    }

    /**
     * Assigned in initComponents, which the constructor calls before anything reads them.
     */
    private javax.swing.JLabel conectar;
    private javax.swing.JPanel fundoYugioh;
    private javax.swing.JLabel iniciar;
    private javax.swing.JLabel sair;
}
